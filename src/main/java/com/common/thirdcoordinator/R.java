package com.common.thirdcoordinator;

public final class R {
    private R() {
    }
}
