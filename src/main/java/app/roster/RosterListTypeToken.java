package app.roster;

import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

/**
 * Gson解析服务端返回的好友/用户列表（JSON数组）用的类型：ArrayList<RosterElementEntity>。
 */
public class RosterListTypeToken extends TypeToken<ArrayList<RosterElementEntity>>
{
}
