/*
 * Holds the shared string constants for the app: two service base addresses built by joining
 * strings, a colour, a client id held as text, a user-facing network error message, and many short
 * names grouped by screen (gallery, student, timetable, remarks, homework, leaves, notices,
 * toppers, fees, news, attendance, bus, downloads, departments, arrays). Only values are held
 * here, with no methods or state. Many different constants carry the same text, so groups that
 * look separate can share one value.
 */
package com.jalnorix.helper;

/**
 * Every field is a static final String set from a constant expression, so Java treats each one as
 * a compile-time constant and copies its value into the classes that use it; after changing a
 * value here, those classes must be recompiled too.
 */
public class AllKeys {
    /**
     * Ends with a slash, so the suffix joined on in WEBSITE starts a new path segment.
     */
    public static final String WEBSITE2 = "http://backend.example/";
    /**
     * Must stay declared below WEBSITE2, because Java rejects a static initializer that uses a
     * field by simple name before that field is declared. The result also ends with a slash, so a
     * name appended to it becomes its own segment.
     */
    public static final String WEBSITE = WEBSITE2+"serviceP.asmx/";
    public static final String PROFILE_WEBSITE = "http://profile.example/UpdateProfileService.asmx/";
    /**
     * Colour in "#RRGGBB" hex text form, not as an int.
     */
    public static final String THEME_COLOR = "#3F51B5";
    /**
     * Kept as text, not a number, so callers get a String.
     */
    public static final String CLIENT_ID = "45";
    public static final String INTERNET_ERROR_MSG = "No able to connect to appname,Please check your network connection and try again";


    /**
     * Values are case-sensitive, so "ModuleName" and "EModuleName" are two different keys.
     */
    public static final String KEY_TITLE = "ModuleName";
    public static final String KEY_ENGLISHMENU="EModuleName";
    /**
     * The same "Type" text is also held by TAG_LOGIN_TYPE and TAG_LEAVE_TYPE.
     */
    public static final String KEY_TYPE = "Type";
    public static final String KEY_MOBILETYPE = "MobileType";
    public static final String KEY_SCREENTYPE = "ScreenType";
    public static final String KEY_ANDROIDFILE = "AndroidFile";
    public static final String KEY_WEBFILE = "WebFile";
    public static final String KEY_THUMB_URL = "IconPath";
    /**
     * Seven constants hold "ID": this one, TAG_HOMEWORK_ID, TAG_ID, TAG_TOPPERID, TAG_FEES_ID,
     * TAG_NEWS_ID and TAG_DOWNLOADS_ID. Editing one of them leaves the other six unchanged.
     */
    public static final String KEY_ID = "ID";
    public static final String TAG_THUMBNAIL = "ThumbCode";

    /*MYGALLERY*/
    public static final String TAG_FACULTY_ID = "Id";
    /**
     * "Image" is also the value of ALBUM_IMAGEURL, ALBUM_IMAGES_URL and TAG_NEWS_IMAGE.
     */
    public static final String TAG_FACULTY_IMAGE_PATH = "Image";
    public static final String TAG_FACULTY_NAME = "Name";
    public static final String TAG_FACULTY_QUALIFICATION = "Qualification";
    public static final String TAG_FACULTY_MOBILE = "Mobile";
    public static final String ALBUM_ID = "AlbumID";
    public static final String ALBUM_NAME = "AlbumName";
    public static final String ALBUM_IMAGEURL = "Image";
    /**
     * The value is the same text as the constant's own name.
     */
    public static final String ACTIVITYNAME = "ACTIVITYNAME";

    //ALUM IMAGES
    public static final String ALBUM_IMAGES_PHOTOID = "PhotoID";
    public static final String ALBUM_IMAGES_URL = "Image";

    /*VIDEO TUTORIALS*/
    public static final String TAG_VIDEOID = "VideoId";
    public static final String TAG_VIDEOURL = "VideoUrl";
    public static final String TAG_VIDEONAME = "VideoName";


    /**
     * These student keys are mostly lower case; "studid" here does not equal "StudID" in
     * TAG_REMARK_STUDID, because String comparison in Java is case-sensitive.
     */
    public static final String TAG_STUDENT_ID = "studid";
    public static final String TAG_STUDENT_NAME = "studentname";
    public static final String TAG_STUDENT_PHOTO = "Photo";
    public static final String TAG_STUDENT_DOB = "dob";
    public static final String TAG_STUDENTN_GENDER = "gender";
    public static final String TAG_STUDENT_STANDARD = "standard";
    /**
     * "Faculty" is shared with TAG_TIMETABLE_FACULTy and TAG_HOMEWORK_FACULTY.
     */
    public static final String TAG_STUDENTN_FACULTY = "Faculty";
    public static final String TAG_STUDENT_ACADEMICYEAR = "AcademicYear";
    public static final String TAG_STUDENT_FATHERMOBILE = "fathermobile";
    public static final String TAG_STUDENT_STUDENTMOBILE = "studentmobile";
    public static final String TAG_STUDENT_MOTHERMOBILE = "mothermobile";
    public static final String TAG_STUDENT_ADDRESS = "address";
    public static final String TAG_LOGIN_TYPE = "Type";
    /**
     * Differs from TAG_STUDENT_NAME only in its capital first letter, which is enough to make it a
     * separate key.
     */
    public static final String TAG_LOGIN_STUDENTNAME = "Studentname";


    public static final String TAG_TIMETABLE_DAY = "Day";
    public static final String TAG_TIMETABLE_TIME = "Time";
    public static final String TAG_TIMETABLE_FACULTy = "Faculty";
    public static final String TAG_TIMETABLE_SUBJECT = "Subject";
    /**
     * Same value as TAG_DEPTID.
     */
    public static final String TAG_TIMETABLE_DEPTID = "DeptId";
    /**
     * "FacultyId" here and "FacultyID" in TAG_REMARK_FACULTYID and TAG_FACULTYID differ in the
     * case of the final letter, so they do not match.
     */
    public static final String TAG_TIMETABLE_FACULTYID = "FacultyId";

    public static final String TAG_REMARK_ID = "StudRemID";
    public static final String TAG_REMARK_STUDID = "StudID";
    public static final String TAG_REMARK_FACULTYID = "FacultyID";
    public static final String TAG_REMARK_CLASSID = "ClassID";
    public static final String TAG_REMARK_REMARK = "Remark";
    /**
     * Five constants hold "Date": this one, TAG_HOMEWORK_DATE, TAG_NOTICEBOARD_DATE, TAG_NEWS_DATE
     * and TAG_DATE.
     */
    public static final String TAG_REMARK_DATE = "Date";


    //HOMEWORK

    public static final String TAG_HOMEWORK = "Homework";
    public static final String TAG_HOMEWORK_ID = "ID";
    public static final String TAG_HOMEWORK_SUBJECT = "Subject";
    public static final String TAG_HOMEWORK_FACULTY = "Faculty";
    public static final String TAG_HOMEWORK_DATE = "Date";
    public static final String TAG_HOMEWORK_TYPE = "HomeworkType";
    public static final String TAG_HOMEWORK_IMAGE = "Imagename";
    /**
     * "Ext" is also the value of TAG_DOWNLOADS_EXTENTION.
     */
    public static final String TAG_HOMEWORK_EXTENTION = "Ext";

    /**
     * Same text as TAG_LEAVE_STATUS.
     */
    public static final String TAG_STATUS = "Status";

    //Leaves Screen
    public static final String TAG_LEAVE_FROMDATE = "FromDt";
    public static final String TAG_LEAVE_TODATE = "ToDt";
    public static final String TAG_LEAVE_STATUS = "Status";
    public static final String TAG_LEAVE_TYPE = "Type";
    /**
     * Same text as TAG_DESCRIPTION.
     */
    public static final String TAG_LEAVE_DESCR = "Description";

    /**
     * Same text as TAG_REMARK_STUDID.
     */
    public static final String TAG_STUDENTID = "StudID";

    //NOTICE BOARD KEYS

    public static final String TAG_NOTICEBOARD_ID = "Id";
    /**
     * The notice board id key "Id" equals TAG_FACULTY_ID and is not the upper-case "ID" used
     * elsewhere.
     */
    public static final String TAG_NOTICEBOARD_SHORT_DESCR = "ShortDescription";
    public static final String TAG_NOTICEBOARD_LONG_dESCR = "LongDescription";
    public static final String TAG_NOTICEBOARD_ISSHOWN = "IsShown";
    public static final String TAG_NOTICEBOARD_DATE = "Date";

    public static final String TAG_IMAGEPATH = "Path";
    public static final String TAG_ID = "ID";

    //CLASS TOPPER KEY
    public static final String TAG_CLASSTOPPERNAME = "TopperName";
    public static final String TAG_TOPPERNAME = "Name";
    public static final String TAG_TOPPERDESC = "Desc";
    public static final String TAG_TOPPERID = "ID";
    public static final String TAG_TOPPERPHOTO = "Photo";
    /**
     * Matches TAG_REMARK_CLASSID but not TAG_DOWNLOADS_CLASSID, whose value ends in a lower-case
     * "d".
     */
    public static final String TAG_CLASSID = "ClassID";

    //Questions ANSWERS KEY
    public static final String TAG_QUESTION = "Question";
    public static final String TAG_ANSWER_STATUS = "AnsStatus";

    public static final String TAG_QUESTION_ID = "QuesID";

    //Student Fees key

    public static final String TAG_FEES_ID = "ID";
    public static final String TAG_FEESMST = "FeesMaster";
    public static final String TAG_FEESTERM = "FeeTerm";
    public static final String TAG_AMOUNT = "Amount";

    // News key
    public static final String TAG_NEWS_ID = "ID";
    public static final String TAG_NEWS_SHORT_DESC = "ShortDesc";
    public static final String TAG_NEWS_LONG_DESC = "LongDesc";
    public static final String TAG_NEWS_DATE = "Date";
    public static final String TAG_NEWS_IMAGE = "Image";


    /**
     * FromMonth and ToMonth are a pair and hold no default month values.
     */
    public static final String TAG_FROMMONTH = "FromMonth";
    public static final String TAG_TOMONTH = "ToMonth";



    /*ATTENDANCEKEYS*/

    public static final String TAG_ATTENDANCE_DATE = "AttendanceDate";
    public static final String TAG_ATTENDANCE_FLAG = "Flag";

    /*Bus info*/

    public static final String TAG_BUS_CODE = "BusCode";
    public static final String TAG_BUS_NAME = "BusName";
    public static final String TAG_BUS_CAPACITY = "Capacity";
    public static final String TAG_BUS_VEHICLE_NO = "VehicleNo";
    public static final String TAG_BUS_EXPAIRY_DATE = "ExpDt";
    public static final String TAG_BUS_INSURANCE_DATE = "InsDt";
    public static final String TAG_BUS_INCHARGE = "BusIncharge";
    public static final String TAG_BUS_DRIVERNAME ="DriverName";
    public static final String TAG_BUS_MOBILENO = "MobileNo";
    public static final String TAG_BUS_INCHARGE_MOBILE = "InchargeMobile";

    /*Download keys*/

    public static final String TAG_DOWNLOADS_ID = "ID";
    public static final String TAG_DOWNLOADS_CLASSID = "ClassId";
    public static final String TAG_DOWNLOADS_TITLE = "Title";
    public static final String TAG_DOWNLOADS_FILEURL = "FileName";
    public static final String TAG_DOWNLOADS_EXTENTION = "Ext";


    //DEPT KEYS

    public static final String TAG_DEPTID="DeptId";
    public static final String TAG_FACULTYID="FacultyID";
    public static final String TAG_FACULTYNAME="FacultyName";
    public static final String TAG_DEPTNAME="DeptName";
    public static final String TAG_ACTIVATIONSTATUS="ActivationStatus";
    public static final String TAG_EMPLOYEE_ID="EmployeeId";
    public static final String TAG_VERIFICATION_STATUS = "VerificationStatus";
    public static final String TAG_DATETIME = "DateTime";
    public static final String TAG_CLIENT_WEBSITE="Website";
    public static final String TAG_BRANCHID="BranchId";
    public static final String TAG_ACHIEVEMENT_ID = "AchieveID";
    public static final String TAG_DESCRIPTION = "Description";
    public static final String TAG_DATE = "Date";
    public static final String TAG_DURATION = "Duration";


    /*Key For mobile Videos*/

    public static final String TAG_MOBILEVIDEOSARRAY = "Video";


    /*All ARRAYS Keys*/

    public static final String ARRAY_ALLQUESTION = "StudentQuestion";
    /**
     * The constants in this group name arrays, not single fields; ARRRAY_ALBUM and
     * ARRRAY_ALBUM_IMAGES must be referred to with the triple R exactly as they are declared.
     */
    public static final String ARRAY_GETJSONFORSTUDENTPHOTO = "EmpPhoto";
    public static final String ARRRAY_ALBUM = "Album";
    public static final String ARRRAY_ALBUM_IMAGES = "AlbumPhoto";

}
