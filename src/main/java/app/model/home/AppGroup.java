/*
 * Named group of app shortcuts that holds a mutable children list, with helpers to insert entries
 * into it.
 */
package app.model.home;

import android.text.TextUtils;

import com.megvii.home.model.bean.home.AppEntity;

import java.util.List;

public class AppGroup {
    private boolean isAdd;

    public String name;
    public String icon;
    public List<AppEntity> children;
    public String orderCode;
    public String path;
    public String permissionId;

    public AppGroup(String name, boolean isAdd, List<AppEntity> children) {
        this.name = name;
        this.children = children;
        this.isAdd = isAdd;
    }

    public void addApp(AppEntity appEntity, int pos) {
        children.add(0, appEntity);
    }

    /**
     * Inserts the entry before the first child whose order code is strictly greater and returns
     * that index. With codes 1, 3, 5 and a new code of 3, it returns 2, after the existing 3. With
     * no greater code, or an empty list, it appends at size(). children must be non-null.
     */
    public int addApp(AppEntity appEntity) {
        // 按order排序
        boolean isInClude = false;
        int currentApp = 0;
        for (int i = 0; i < children.size(); i++) {
            AppEntity app = children.get(i);
            if (app.getOrderCode() > appEntity.getOrderCode()) {
                currentApp = i;
                isInClude = true;
                break;
            }
        }
        if (!isInClude) {
            currentApp = children.size();
        }
        children.add(currentApp, appEntity);
        return currentApp;
    }

    /**
     * Answers only from permissionId: true when it is non-null and non-empty.
     */
    public boolean isAdd() {
        return !TextUtils.isEmpty(permissionId);
    }
}
