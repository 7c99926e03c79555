package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the student's marks from testdetail with the test's name and total from testmaster and the subject from submaster.
 */
public class ResultFrag extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Result");
        showRows("SELECT IFNULL(m.TestName, '') || ' - ' || IFNULL(s.subname, '') AS line1, 'Marks: ' || d.Marks || ' / ' || IFNULL(m.TotMks, '') || ' (' || d.Percentage || '%)' AS line2"
                + " FROM testdetail d LEFT JOIN testmaster m ON m.TrsrNo = d.TestId LEFT JOIN submaster s ON s.subid = d.SubId"
                + " WHERE d.StudId = ?", userDetails.get("empid"));
    }
}
