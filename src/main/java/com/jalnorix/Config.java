package com.jalnorix;

/**
 * Config class to define file upload url
 */
public class Config {


    // File upload url
    public static final String FILE_UPLOAD_URL = "http://uploads.example/ForumImages/fileUpload.php";

    // Directory name to store captured images and videos
    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";
}
