package app.util3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

@Metadata(
        bv = {1, 0, 3},
        k = 2,
        d1 = {"\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u0011\u0010\0\u001a\u00020\u0001\"\u0006\b\0\u0010\u0002\u0018\u0001H\u0086\b\u00a8\u0006\u0003"},
        d2 = {"typeOf", "Ljava/lang/reflect/Type;", "T", "app_officialRelease"},
        mv = {1, 1, 16}
)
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
