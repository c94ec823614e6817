/*
 * Runnable that logs scanned QR text, reads named parameters from it with
 * CommonUtils.getParameter, and passes four of them to the main activity's scanToAddIntoGroup.
 */
package app.di;

import app.util.CommonUtils;
import com.megvii.qingqiu.MainActivityNew;
import app.text.TextHelper;

public class ScanGroupQrcodeTask implements Runnable {
    public final MainActivityNew.ScanGroupQrcodeHandler host;
    public final String qrContent;

    public ScanGroupQrcodeTask(MainActivityNew.ScanGroupQrcodeHandler host, String qrContent) {
        this.host = host;
        this.qrContent = qrContent;
    }

    @Override
    public void run() {
        TextHelper.logWithCode(TextHelper.newBuilder("scanGroupQrcode :"), this.qrContent, 2);
        // Each parameter is looked up by name in qrContent. They are passed on in the order
        // inviter id, inviter nickname, target group id, group name, which is the parameter order
        // of scanToAddIntoGroup.
        String inviteUid = CommonUtils.getParameter(this.qrContent, "invite_uid");
        String inviteNickname = CommonUtils.getParameter(this.qrContent, "invite_nickname");
        String inviteToGid = CommonUtils.getParameter(this.qrContent, "invite_to_gid");
        String groupName = CommonUtils.getParameter(this.qrContent, "g_name");
        CommonUtils.getParameter(this.qrContent, "contentType");
        host.mainActivity.scanToAddIntoGroup(inviteUid, inviteNickname, inviteToGid, groupName);
    }
}
