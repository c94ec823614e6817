package app.roster;

import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.http.logic.dto.OfflineMsgDTO;

import java.util.ArrayList;

/**
 * Gson解析服务端返回的离线消息列表（JSON数组）用的类型：ArrayList<OfflineMsgDTO>。
 */
public class OfflineMessageListTypeToken extends TypeToken<ArrayList<OfflineMsgDTO>>
{
}
