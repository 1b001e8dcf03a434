/*
 * Walks the asset as a stream of pull-parser events and acts only on start tags. Each value tag
 * adds a name and value pair to ServerList, each server tag adds a Server keyed by its id, and an
 * enter tag sets the server to enter. A later entry with a repeated key replaces the earlier one.
 */
package com.zalvidor.shentu.db;

import android.content.Context;
import android.util.Xml;

import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.util.Tools;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads assets/config.xml into ServerList, OEMServerList and GlobalStatus.
 */
public class Config {
    private static final Config sInstance = new Config();

    public static Config getInstance() {
        return sInstance;
    }

    public void parseXml(Context context) {
        try {
            // A failure here or in the loop, such as a missing asset, malformed XML or a
            // non-numeric attribute, is logged below and ends the parse; entries stored before it
            // stay.
            InputStream in = context.getAssets().open("config.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("value".equals(parser.getName())) {
                        ServerList.getInstance().putMapValue(parser.getAttributeValue(null, "name"),
                                parser.getAttributeValue(null, "value"));
                    } else if ("server".equals(parser.getName())) {
                        OEMServerList.getInstance().putServer(new Server(intAttribute(parser, "id"),
                                intAttribute(parser, "clientNo")));
                    } else if ("enter".equals(parser.getName())) {
                        GlobalStatus.sServerID = intAttribute(parser, "serverID");
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Tools.printExceptionInfo(e);
        }
    }

    private static int intAttribute(XmlPullParser parser, String name) {
        // A missing attribute gives null, and parseInt throws on it just as on non-numeric text.
        return Integer.parseInt(parser.getAttributeValue(null, name));
    }
}
