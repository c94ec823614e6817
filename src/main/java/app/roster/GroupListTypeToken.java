package app.roster;

import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.util.ArrayList;

/**
 * Gson解析服务端返回的群列表（JSON数组）用的类型：ArrayList<GroupEntity>。
 */
public class GroupListTypeToken extends TypeToken<ArrayList<GroupEntity>>
{
}
