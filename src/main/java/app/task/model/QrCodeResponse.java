/*
 * Paged wrapper whose constructor builds a new QrCodeData and stores the given code in it, so
 * callers pass only the string.
 */
package app.task.model;

import app.data.paging.PageRequest;

public class QrCodeResponse extends PageRequest {

    public QrCodeResponse(int pageIndex, int pageSize, String code) {
        super(pageIndex, pageSize);
        data = new QrCodeData();
        data.qrCode = code;
    }

    public QrCodeData data;

    public static class QrCodeData {

        //二维码地址
        public String qrCode;
    }
}
