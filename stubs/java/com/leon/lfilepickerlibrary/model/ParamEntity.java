/*
 * Stand-in for LFilePicker's picker options (com.leon.lfilepickerlibrary.model.ParamEntity); the
 * library is not served here. Own code: the options the app sets, handed to LFilePickerActivity
 * in the intent under "param".
 */
package com.leon.lfilepickerlibrary.model;

import java.io.Serializable;

public class ParamEntity implements Serializable {
    private String title;
    private boolean mutilyMode;
    private String addText;
    private String[] fileTypes;
    private String notFoundFiles;
    private int maxNum;
    private boolean chooseMode = true;
    private long fileSize;
    private boolean greater = true;
    private String myDefaultDir;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isMutilyMode() { return mutilyMode; }
    public void setMutilyMode(boolean mutilyMode) { this.mutilyMode = mutilyMode; }
    public String getAddText() { return addText; }
    public void setAddText(String addText) { this.addText = addText; }
    public String[] getFileTypes() { return fileTypes; }
    public void setFileTypes(String[] fileTypes) { this.fileTypes = fileTypes; }
    public String getNotFoundFiles() { return notFoundFiles; }
    public void setNotFoundFiles(String notFoundFiles) { this.notFoundFiles = notFoundFiles; }
    public int getMaxNum() { return maxNum; }
    public void setMaxNum(int maxNum) { this.maxNum = maxNum; }
    /** true: files are picked; false: a folder is picked. */
    public boolean isChooseMode() { return chooseMode; }
    public void setChooseMode(boolean chooseMode) { this.chooseMode = chooseMode; }
    /** Size filter in bytes; 0 means none. */
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public boolean isGreater() { return greater; }
    public void setGreater(boolean greater) { this.greater = greater; }
    public String getMyDefaultDir() { return myDefaultDir; }
    public void setMyDefaultDir(String myDefaultDir) { this.myDefaultDir = myDefaultDir; }
}
