/*
 * Turns the hot and custom label lists into TagData for tag views, with hot tags marked
 * non-deletable and custom tags marked deletable.
 */
package circle.model;

import app.ui.tag.TagData;

import java.util.ArrayList;
import java.util.List;

public class LabelGroup {
    public List<LabelItem> customList;
    public List<LabelItem> hotList;

    /**
     * Puts the hot tags first, then one fixed entry with id "-1" whose third argument is true; two
     * hot labels give three tags.
     */
    public List<TagData> getAllLable() {
        List<TagData> list = new ArrayList<>();
        list.addAll(getHotLable());
        list.add(new TagData("-1", "自定义", true));
        return list;
    }

    public List<TagData> getCustomLable() {
        List<TagData> list = new ArrayList<>();
        // A null or empty customList gives an empty list; each item is converted with true.
        if (customList != null && customList.size() > 0) {
            for (int i = 0; i < customList.size(); i++) {
                list.add(customList.get(i).convert(true));
            }
        }

        return list;
    }

    public List<TagData> getHotLable() {
        List<TagData> list = new ArrayList<>();
        // A null or empty hotList gives an empty list; each item is converted with false.
        if (hotList != null && hotList.size() > 0) {
            for (int i = 0; i < hotList.size(); i++) {
                list.add(hotList.get(i).convert(false));
            }
        }

        return list;
    }
}
