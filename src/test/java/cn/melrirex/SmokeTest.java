package cn.melrirex;

import static org.junit.Assert.assertEquals;

import cn.melrirex.api.ApiManager;
import cn.melrirex.model.version.VersionInfoModel;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void version() {
        System.setProperty("melrirex.base_url", StandInServer.get().baseUrl());
        VersionInfoModel m = ApiManager.getInstence().getAppApiService().versionInfo(new HashMap<>()).toBlocking().first();
        assertEquals("2.6.3", m.getData().getAndroidVersion());
    }
}
