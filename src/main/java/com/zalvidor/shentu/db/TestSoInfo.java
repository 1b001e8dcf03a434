package com.zalvidor.shentu.db;

/**
 * The record of the downloaded test build of the game library.
 */
public class TestSoInfo extends SoInfo {
    private static final TestSoInfo sInstance = new TestSoInfo();

    private TestSoInfo() {
        super("test_so_info");
    }

    public static TestSoInfo getInstance() {
        return sInstance;
    }
}
