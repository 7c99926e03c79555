/*
 * Fixed image settings: lower-case accepted file extensions, a folder name, and the grid column
 * count and padding.
 */
package com.jalnorix.helper;

import java.util.Arrays;
import java.util.List;

public class AppConstant {


    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    public static final String PHOTO_ALBUM = "bluetooth";

    public static final int NUM_OF_COLUMNS = 3;

    // Gridview image padding
    public static final int GRID_PADDING = 8;
}
