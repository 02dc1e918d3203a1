package app.util3;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public final class TypeOfKt {
    @NotNull
    public static final <T> Type typeOf() {
        Intrinsics.needClassReification();
        Type type = (new TypeToken<T>() {
        }).getType();
        Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<T>() {}.type");
        return type;
    }
}
