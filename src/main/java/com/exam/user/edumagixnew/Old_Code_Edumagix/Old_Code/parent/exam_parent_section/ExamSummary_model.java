/*
 * Holds one exam result as four strings, each with a getter and setter and no checks.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section;

/**
 * One exam of the child's results: term, exam, marks obtained and maximum marks.
 */
public class ExamSummary_model {
    /**
     * Marks and maximum marks are text, so any arithmetic on them needs parsing by the caller;
     * unset fields stay null.
     */
    String term, exam, marks, maxmarks;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getMaxmarks() {
        return maxmarks;
    }

    public void setMaxmarks(String maxmarks) {
        this.maxmarks = maxmarks;
    }
}
