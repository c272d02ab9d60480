/*
 * Rough memory figures: the runtime's heap limit, and an object's size measured as the byte length
 * of its Gson JSON text.
 */
package co.drasalix.gallara.util;

import co.gallara.datamodel.coredata.GsonUtil;

public class MemoryUtil {

    public static int getMaxMemory() {
        return (int) Runtime.getRuntime().maxMemory();
    }

    public static int getObjectSize(Object object) {
        return GsonUtil.getInstance().toJson(object).getBytes().length;
    }

}
