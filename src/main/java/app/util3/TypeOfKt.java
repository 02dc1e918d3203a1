/*
 * Returns the Type that Gson's TypeToken gives for a Class, with a Kotlin intrinsic check that it
 * is not null; a plain Class carries no type arguments, so List.class yields the raw List type.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public final class TypeOfKt {
    @NotNull
    public static final <T> Type typeOf(@NotNull Class<T> clazz) {
        Type type = TypeToken.get(clazz).getType();
        Intrinsics.checkExpressionValueIsNotNull(type, "TypeToken.get(clazz).type");
        return type;
    }
}
