package com.zalvidor.shentu.model;

public class Server {
    private final int mId;
    private final int mClientNo;

    public Server(int id, int clientNo) {
        mId = id;
        mClientNo = clientNo;
    }

    public int getId() {
        return mId;
    }

    /** 0 for a normal server; any other value is a test server. */
    public int getClientNo() {
        return mClientNo;
    }
}
