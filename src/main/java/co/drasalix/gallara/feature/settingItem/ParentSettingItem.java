/*
 * A settings row that carries only a title, with its image and action left at -1.
 */
package co.drasalix.gallara.feature.settingItem;

public class ParentSettingItem extends BaseSettingItem {
    public ParentSettingItem(String title){
        mTitle = title;
    }

    @Override
    public Type getType() {
        return Type.PARENT;
    }
}
