package com.ut;

public final class R {
}
