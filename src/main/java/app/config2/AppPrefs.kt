package app.config2

import android.util.SparseArray
import com.google.gson.reflect.TypeToken

object AppPrefs
{
    // Subclassing TypeToken keeps the generic type at runtime, so Gson can deserialize
    // SparseArray<String>.
    class SparseStringTypeToken: TypeToken<SparseArray<String>>()
    class IntegerListTypeToken: TypeToken<List<Int>>()
}
