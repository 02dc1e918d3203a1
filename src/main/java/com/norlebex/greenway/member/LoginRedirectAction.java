package com.norlebex.greenway.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Nothing to run after login here; the result is handled in onActivityResult.
public final class LoginRedirectAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LoginRedirectAction INSTANCE = new LoginRedirectAction();

    public LoginRedirectAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
