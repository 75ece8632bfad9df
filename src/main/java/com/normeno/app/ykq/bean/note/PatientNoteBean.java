/*
 * Holds one patient note entry as plain mutable values: numeric ids for the note, its doctor and
 * its sufferer user, the note text, two heading strings, a creation time and a separator label.
 * Every field is read and written through a matching getter and setter, with no checks or
 * conversion. PatientNoteListBean groups these entries into a list.
 */
package com.normeno.app.ykq.bean.note;

/**
 * 时光服药记录-首页-全部病情日记/取某时间段与当前时间的病情日记（无分页）
 */

public class PatientNoteBean  {

    private int doctorId;
    private int id;
    private String noteContent;
    /**
     * The creation time is kept as a String, so any parsing or ordering by time is left to whoever
     * reads it.
     */
    private String noteCreateTime;
    private String noteMainHeadTitle;
    private String noteSubHeadTitle;
    private int suffererUserId;
    /**
     * Stays null until set; nothing here derives it from noteCreateTime or keeps the two in step.
     */
    private String noteSeparator;//月份和日期（非时间戳）+星期

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteCreateTime() {
        return noteCreateTime;
    }

    public void setNoteCreateTime(String noteCreateTime) {
        this.noteCreateTime = noteCreateTime;
    }

    public String getNoteMainHeadTitle() {
        return noteMainHeadTitle;
    }

    public void setNoteMainHeadTitle(String noteMainHeadTitle) {
        this.noteMainHeadTitle = noteMainHeadTitle;
    }

    public String getNoteSubHeadTitle() {
        return noteSubHeadTitle;
    }

    public void setNoteSubHeadTitle(String noteSubHeadTitle) {
        this.noteSubHeadTitle = noteSubHeadTitle;
    }

    public int getSuffererUserId() {
        return suffererUserId;
    }

    public void setSuffererUserId(int suffererUserId) {
        this.suffererUserId = suffererUserId;
    }

    public String getNoteSeparator() {
        return noteSeparator;
    }

    public void setNoteSeparator(String noteSeparator) {
        this.noteSeparator = noteSeparator;
    }
}
