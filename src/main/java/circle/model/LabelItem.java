/*
 * Label with an id, order number and name that converts itself to a TagData.
 */
package circle.model;

import app.ui.tag.TagData;

public class LabelItem {

    public String id;
    public int seq;
    public String name;

    public LabelItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Only id and name are copied; seq is not part of the TagData.
     */
    public TagData convert(boolean isDeletable) {
        return new TagData(id, name, isDeletable);
    }
}
