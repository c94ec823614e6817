/*
 * Uses reflection over the MsgType constants to map each constant's value to its position in the
 * declared-field array, logging every pair; the map is filled once in the constructor.
 */
package app.chat.ui.message;

import android.util.Log;

import com.renvovan.rainbowchat.im.dto.MsgType;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MsgTypeRegistry {
    public final static String TAG = "g";

    public static MsgTypeRegistry instance = null;

    /**
     * Exists only to give getInt an object that implements MsgType.
     */
    public class MsgTypeProbe implements MsgType{}

    // key为MsgType接口中各常量的值，value为该常量的声明顺序索引
    public HashMap<Integer, Integer> itemTypeIndexes = new HashMap<Integer, Integer>();

    public MsgTypeRegistry() {
        try {
            MsgTypeProbe itemTypeRegister = new MsgTypeProbe();

            Class mt = MsgType.class;
            Field[] fields = mt.getDeclaredFields();
            int i = 0;
            for (Field f : fields) {
                // A value shared by two constants keeps the later index. Because interface
                // constants are static, getInt ignores the object passed to it.
                itemTypeIndexes.put(f.getInt(itemTypeRegister), i);
                Log.i(TAG, "【聊天列表type管理器】>>>> 聊天消息类型常量名=" + f.getName() + ", 常量值=" + f.getInt(itemTypeRegister)
                        + ", 索引值=" + i);
                i++;
            }
        }
        catch (Exception e) {
            Log.e(TAG, "【聊天列表type管理器】【致命错误！】在自动计算聊天列表itemType和itemCount过程中发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
        }
    }

}
