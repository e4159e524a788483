/*
 * Entry screen that sets up push registration, makes sure three permissions are granted and then
 * sends the user on. Once permissions are in place, routeByLoginState runs a single time: it
 * stores device info, starts a remote config fetch in the background and either checks the cached
 * token or goes to login. A valid token leads to an IM login and then to the user's indexPage,
 * while a failure clears the cached user and opens login. The config callback keeps a newer config
 * in remoteConfig, which is cached only after the area data download is written.
 */
package com.privevan.hxh.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.privevan.hxh.address.AddressFile;
import com.privevan.hxh.app.R;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.im.ImManager;
import com.privevan.hxh.entity.RemoteConfigEntity;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.http.client.RequestParams;
import com.privevan.hxh.service.define.ICommonService;
import com.privevan.hxh.service.define.ISystemService;
import com.privevan.hxh.service.define.IUserService;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.core.BaseActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMCallBack;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class WelcomeActivity extends BaseActivity {
    /**
     * All three must be granted; onResume checks them each time the screen comes back and requests
     * them otherwise.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Denial of any permission shows a toast and closes the screen without routing anywhere.
     */
    private final PermissionUtils.FullCallback permissionCallback = new PermissionUtils.FullCallback() {
        @Override
        public void onGranted(List<String> permissionsGranted) {
            routeByLoginState();
        }

        @Override
        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            ToastHelper.createToastView("");
            Logger.d("");
            finish();
        }
    };

    /**
     * Guards routeByLoginState: onResume runs again after the permission screen closes and
     * onGranted can call in too, so without this flag the config fetch and token login would be
     * sent twice.
     */
    private boolean routed;
    /**
     * Carries the fetched config from remoteConfigCallback to areaDataCallback; because it is
     * cached only after the area file is written, a failed download keeps the old version and a
     * later launch tries again.
     */
    private RemoteConfigEntity remoteConfig;
    private final ResultCallback<RemoteConfigEntity> remoteConfigCallback = new ResultCallback<RemoteConfigEntity>() {
        @Override
        public void onResult(RemoteConfigEntity remoteConfigEntity) {
            // 判断是否要更新本地的区域信息
            RemoteConfigEntity cacheRemoteConfig = DataStore.getInstance().getObject("", RemoteConfigEntity.class);
            // With no cached config the local version counts as 1: a remote version of 3 then
            // triggers a download, while a remote version of 1 does not.
            int localVersion = cacheRemoteConfig != null ? cacheRemoteConfig.areaDataVersion : 1;
            if (localVersion < remoteConfigEntity.areaDataVersion && !StringUtils.isTrimEmpty(remoteConfigEntity.areaDataUrl)) {
                Logger.d("地区数据需要更新，当前数据版本为：" + localVersion + ", 远程数据版本为： " + remoteConfigEntity.areaDataVersion + ", 更新地址为：" + remoteConfigEntity.areaDataUrl);
                remoteConfig = remoteConfigEntity;
                downloadAreaData(remoteConfigEntity.areaDataUrl);
            }
        }
    };

    private final ErrorCallback remoteConfigFailureCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            Logger.e("" + code + ", msg = " + msg + ", isLocal = " + isLocal);
        }
    };

    private final ResultCallback<ResponseBody> areaDataCallback = new ResultCallback<ResponseBody>() {
        @Override
        public void onResult(ResponseBody responseBody) {
            try {
                // A false return from the write becomes an IOException so it shares the catch
                // below and the new config is not stored.
                if (!FileIOUtils.writeFileFromBytesByStream(AddressFile.addressFile, responseBody.bytes())) {
                    throw new IOException(AddressFile.addressFile.getPath());
                }
                if (remoteConfig != null) {
                    DataStore.getInstance().putObject("", remoteConfig);
                }
                Logger.d("更新地区数据成功");
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(e, e.getMessage());
            }
        }
    };

    private final ErrorCallback areaDataFailureCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            Logger.e("" + code + ", msg = " + msg + ", isLocal = " + isLocal);
        }
    };

    private final ResultCallback<UserEntity> userInfoCallback = new ResultCallback<UserEntity>() {
        @Override
        public void onResult(final UserEntity user) {
            // The user is saved before the IM login; if that login fails, goToLogin removes it
            // again.
            DataStore.getInstance().putObject("userInfo", user);

            // 登录聊天系统
            ImManager.login(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // 获取聊天系统登录信息失败
                    ToastHelper.createToastView("" + s);
                    goToLogin();
                }

                @Override
                public void onSuccess() {
                    ImManager.updateProfile(user);

                    // 获取到用户信息，跳转到主页
                    if (StringUtils.isTrimEmpty(user.indexPage)) {
                        ToastHelper.createToastView("");
                    } else {
                        RouteHelper.buildPostcard(user.indexPage).navigation(WelcomeActivity.this);
                        finish();
                    }

                }
            });
        }
    };

    /**
     * Any token login failure, whatever its code, clears the cached user and opens login.
     */
    private final ErrorCallback userInfoFailureCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            Logger.d("");
            goToLogin();
        }
    };

    /**
     * Set by WelcomeActivity$$ARouter$$Autowired from their route paths; they are null until then.
     */
    ISystemService systemService;
    ICommonService commonService;
    IUserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        pageName = "";
        // Push setup runs once per instance in onCreate, before and regardless of the permission
        // check.
        initPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so permissions granted elsewhere, such as in system settings,
        // also let the flow continue on return.
        if (PermissionUtils.isGranted(permissions)) {
            routeByLoginState();
        } else {
            requestPermissions();
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        PermissionUtils utils = PermissionUtils.permission(permissions);
        utils.rationale(commonRationaleListener);
        utils.callback(permissionCallback);
        utils.theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        });
        utils.request();
    }

    /**
     * 根据登录状态路由到相应的页面
     */
    private void routeByLoginState() {
        if (routed) {
            return;
        }
        routed = true;
        // Device info is stored as a JSON string under deviceInfo before either request below is
        // sent.
        DataStore.getInstance().putObject("deviceInfo", JSON.toJSONString(RequestParams.buildDeviceInfo()));
        // 检查是否需要更新本地的数据
        fetchRemoteConfig();

        // The config fetch above does not hold up routing; the cached user decides the next step
        // right away.
        UserEntity user = DataStore.getInstance().getObject("userInfo", UserEntity.class);
        // Only a cached user with a non-blank token tries token login; anything else goes straight
        // to login.
        if (user != null && !StringUtils.isTrimEmpty(user.token)) {
            // 获取用户信息，确认是否登录成功
            fetchUserInfo();
        } else {
            goToLogin();
        }
    }

    /**
     * 获取远程配置
     */
    private void fetchRemoteConfig() {
        systemService.getRemoteConfig(remoteConfigCallback, remoteConfigFailureCallback);
    }

    private void downloadAreaData(String url) {
        commonService.downloadFile(url, areaDataCallback, areaDataFailureCallback);
    }

    /**
     * 验证token
     */
    private void fetchUserInfo() {
        // 获取用户信息
        userService.tokenLogin(userInfoCallback, userInfoFailureCallback);
    }

    /**
     * 清除用户信息并跳转到登录页
     */
    private void goToLogin() {
        // Removing the cached user means the next launch does not retry the same token; finish
        // keeps back navigation from returning here.
        DataStore.getInstance().removeObject("userInfo");
        RouteHelper.getLoginPostcard().navigation(this);
        finish();
    }

    /**
     * Picks a vendor push channel from Build.MANUFACTURER or the Meizu brand check, taking the
     * first branch that matches; with no match other push stays off.
     */
    private void initPush() {
        String manufacturer = Build.MANUFACTURER;
        boolean hasOtherPush = false;
        if (manufacturer.equals("")) {
            XGPushConfig.setMiPushAppId(getApplicationContext(), "");
            XGPushConfig.setMiPushAppKey(getApplicationContext(), "");
            hasOtherPush = true;
        } else if (manufacturer.equals("")) {
            XGPushConfig.setHuaweiDebug(false);
            hasOtherPush = true;
        } else if (MzSystemUtils.isBrandMeizu()) {
            XGPushConfig.setMzPushAppId(this, "");
            XGPushConfig.setMzPushAppKey(this, "");
            hasOtherPush = true;
        }
        if (hasOtherPush) {
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        }
        // Debug output is turned off before registration, which runs on every path whether or not
        // a vendor channel was set.
        XGPushConfig.enableDebug(this, false);
        // 注册推送
        XGPushManager.registerPush(this);
    }
}
