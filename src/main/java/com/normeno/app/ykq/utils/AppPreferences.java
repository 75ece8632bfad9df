/*
 * Process-wide singleton around one private SharedPreferences file that stores settings, the
 * logged-in user, ad, store and address beans, and shopping-cart items as Gson JSON strings. Every
 * method shares a single Editor created in the constructor, and some methods flush it with
 * asynchronous apply() while others use synchronous commit(). The cart has two layers. Each item
 * lives under its own key, built from a prefix, the store id and the medicine id. The in-memory
 * cartKeys list tracks those keys and is written back as a JSON array after most cart changes.
 * User info is also held in a static cache, which saveUserInfo updates and getUserInfo fills
 * lazily.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.api.ApiUrl;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.SpSaveModel;
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.lib.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单存储管理类
 */
public class AppPreferences {

    /**
     * Keys for entries in the preferences file; renaming one leaves data already stored under the
     * old name unreachable.
     */
    private static final String DRUGSTORE_KEY = "drugstore";
    private static final String AD_BEAN_KEY = "adbean";
    private static final String ADDRESS_KEY = "address";
    private static final String STEPS_REMIND_KEY = "steps_remind";

    public static final String ENVIR_KEY = "envir";

    public static final String DRUGSTORE_ID_KEY = "drugstoreId";
    /**
     * Cart item keys are this prefix followed directly by store id and medicine id, e.g. store
     * "12" and medicine "34" give "shopping_card_data1234".
     */
    public static final String SHOPPING_CARD_PREFIX = "shopping_card_data";
    public static final String SHOPPING_CARD_KEY_LIST_KEY = "shopping_card_data_key_list";
    public static final String AD_ID_KEY = "ad_id";
    public static final String AD_CURRENT_TIME_KEY = "ad_current_time";
    public static final int SECONDS_PER_MINUTE = 60;
    public final static int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    /**
     * 24 × 3600 = 86,400 seconds.
     */
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int ONE = 1;

    /**
     * Keys of cart entries known in memory; starts empty on construction and is written out by
     * saveCartKeys.
     */
    private List<String> cartKeys;

    private SharedPreferences preferences;
    /**
     * One Editor shared by every method, so edits staged by one method are flushed by whichever
     * apply() or commit() runs next.
     */
    private SharedPreferences.Editor editor;

    private AppPreferences() {
        cartKeys = new ArrayList<>();
        // MyApplication must be initialised before the first getInstance() call, since the file is
        // opened here.
        preferences = MyApplication.getInstance().getSharedPreferences("share_preference_default", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private static volatile AppPreferences instance;

    /**
     * Double-checked locking on the SharedPreferences class object: the volatile field makes the
     * instance built inside the lock visible to other threads, and the second null check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (SharedPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * 保存本地用户信息.
     *
     * @param userInfo 新用户信息
     */
    public void saveUserInfo(UserInfoBean userInfo) {
        if (null == userInfo) {
            // A null user is stored as an empty string, which getUserInfo treats as nothing saved.
            editor.putString("userInfoJson", "");
        } else {
            Gson gson = new Gson();
            String userInfoJson = gson.toJson(userInfo);
            editor.putString("userInfoJson", userInfoJson);
        }
        editor.apply();

        // Keeps the static cache in step with the file; after logout it is null, so the next read
        // falls back to the file.
        cachedUserInfo = userInfo;
    }

    /**
     * Static and shared by the single instance; null means not loaded yet.
     */
    private static UserInfoBean cachedUserInfo;

    /**
     * 获取本地存储的用户信息.
     *
     * @return 用户信息
     */
    public UserInfoBean getUserInfo() {
        // With nothing stored, a fresh empty UserInfoBean is returned but not cached, so each call
        // yields a new object until a user is saved.
        if (null == cachedUserInfo) {
            String userInfoJson = preferences.getString("userInfoJson", "");
            if (TextUtils.isEmpty(userInfoJson)){
                return new UserInfoBean();
            }
            Gson gson = new Gson();
            cachedUserInfo = gson.fromJson(userInfoJson, UserInfoBean.class);
        }

        return cachedUserInfo;
    }

    public void saveCount(int count) {
        editor.putInt("count", count);
        editor.apply();
    }

    public int getCount() {
        // Defaults to 1 when no count has been saved.
        return preferences.getInt("count", 1);
    }

    /**
     * 保存是不是第一次启动应用判断标识
     *
     * @param isFirst 是不是第一次启动
     */
    public void saveFirstLaunch(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.apply();
    }

    /**
     * 获取 SharedPreferences 文件保存的数据 用来判断是不是第一次启动应用
     *
     * @return 是不是第一次启动
     */
    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // saveFirstLaunch(false) is written.
        return preferences.getBoolean("isFirst", true);
    }

    public void putString(String key, String value) {
        // Uses synchronous commit(), so the write has finished when this returns; getString gives
        // "" for a missing key.
        editor.putString(key, value).commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 取消用户登录.
     */
    public void logout() {
        // Only acts when a user id is present: it removes the push alias, then clears the stored
        // user and the static cache.
        if (isLoggedIn()) {
            JPushInterface.deleteAlias(AppContextHolder.getContext(), 887);

            saveUserInfo(null);
        }
    }

    /**
     * 通过本地用户id判断用户是否登录.
     *
     * @return true为已登录false为未登录
     */
    public boolean isLoggedIn() {
        // A user counts as logged in only when the bean's id is non-empty, so the empty bean from
        // getUserInfo reads as logged out.
        if (null ==getUserInfo()){
            return false;
        }
        return !TextUtils.isEmpty(getUserInfo().getId());
    }

    public AdBean getAdBean() {
        // A missing or empty entry yields null rather than an empty bean.
        String json = preferences.getString(AD_BEAN_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AdBean.class);
    }

    public void saveAdBean(AdBean adBean) {
        // A null bean is not skipped here; Gson writes it as "null", which getAdBean reads back as
        // null.
        String json = new Gson().toJson(adBean);
        editor.putString(AD_BEAN_KEY, json);
        editor.apply();
    }


    public DrugStoreInfoBean getDrugStoreInfo() {
        String json = preferences.getString(DRUGSTORE_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, DrugStoreInfoBean.class);
    }

    public void saveDrugStoreInfo(DrugStoreInfoBean drugStoreInfo) {
        // Null input keeps the previously saved store instead of clearing it.
        if (drugStoreInfo == null) {
            return;
        }
        String json = new Gson().toJson(drugStoreInfo);
        editor.putString(DRUGSTORE_KEY, json);
        editor.apply();
    }

    public AddressBean getAddress() {
        String json = preferences.getString(ADDRESS_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AddressBean.class);
    }

    public void saveAddress(AddressBean addressBean) {
        // Null input keeps the previously saved address.
        if (addressBean == null) {
            return;
        }
        String json = new Gson().toJson(addressBean);
        editor.putString(ADDRESS_KEY, json);
        editor.apply();
    }

    public List<String> getCartKeys() {
        // Returns the live list, so caller changes affect later cart writes.
        return cartKeys;
    }

    public void saveCartKeys() {
        editor.putString(SHOPPING_CARD_KEY_LIST_KEY, new Gson().toJson(cartKeys));
        editor.apply();
    }

    public ArrayList<String> getStringList(String key) {
        if (key.isEmpty()) {
            return null;
        }
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The raw ArrayList.class lets Gson pick element types from the JSON; an array of strings
        // comes back as strings.
        return new Gson().fromJson(json, ArrayList.class);
    }


    public void addToCart(GoodsItemBean goodsItemBean) {
        if (goodsItemBean == null || goodsItemBean.mDrugStoreId == null || goodsItemBean.mDrugStoreId.isEmpty()) {
            return;
        }
        // Adding the same item twice finds the stored copy with count 1, so the count becomes 2
        // and the stored copy, not the passed bean, is written back.
        String key = SHOPPING_CARD_PREFIX + goodsItemBean.mDrugStoreId + goodsItemBean.medicinesId;
        GoodsItemBean goods = AppPreferences.getInstance().getGoodsItem(key);
        int count = 1;
        if (goods != null) {
            count = goods.getCount() + 1;
            goodsItemBean = goods;
        }
        goodsItemBean.setCount(count);
        boolean isArray = false;
        // The scan keeps cartKeys free of duplicate keys.
        for (int i = 0; i < cartKeys.size(); i++) {
            if (cartKeys.get(i).equals(key)) {
                isArray = true;
            }
        }
        if (!isArray) {
            cartKeys.add(key);
        }
        editor.putString(key, new Gson().toJson(goodsItemBean));
        editor.apply();
        // The key list is saved after the item entry so that both reflect the add.
        saveCartKeys();
    }

    /*购物车商品数量减一*/
    public void removeFromCart(GoodsItemBean goodsItemBean) {
        if (goodsItemBean == null || goodsItemBean.mDrugStoreId == null || goodsItemBean.mDrugStoreId.isEmpty()) {
            return;
        }
        String key = SHOPPING_CARD_PREFIX + goodsItemBean.mDrugStoreId + goodsItemBean.medicinesId;
        // Expects the item to be stored already, because the stored copy's count is the one
        // decremented.
        GoodsItemBean goods = AppPreferences.getInstance().getGoodsItem(key);
        int count = goods.getCount() - 1;
        goods.setCount(count);
        // At zero the key leaves both cartKeys and the file, e.g. count 1 drops to 0 and the item
        // disappears, while count 3 becomes 2 and is rewritten.
        if (count == 0) {
            cartKeys.remove(key);
            editor.remove(key);
            editor.commit();
        } else {
            editor.putString(key, new Gson().toJson(goods));
            editor.apply();
        }
        saveCartKeys();
    }

    /**
     * 将已提交了订单的商品从购物车中移除
     * @param list  key集合
     */
    public void removeCartItems(List<String> list){
        // A null list is ignored; keys not in the cart are removed without effect.
        if (list == null) return;
        for (int i = 0, size = list.size(); i < size; i++) {
            String key = list.get(i);
            cartKeys.remove(key);
            editor.remove(key);
            editor.commit();

        }
        // Deletes the stored key list entry instead of rewriting it from the remaining cartKeys.
        editor.remove(SHOPPING_CARD_KEY_LIST_KEY);
        editor.commit();
    }

    public void removeCartItemsByDrugStore(String drugStoreId){
        List<String> keys = new ArrayList<>();
        // Iterates over a copy because matching keys are removed from cartKeys inside the loop.
        keys.addAll(cartKeys);
        for (int i = 0, size = keys.size(); i < size; i++){
            String key = keys.get(i);
            GoodsItemBean goods = AppPreferences.getInstance().getGoodsItem(key);
            // Each key in cartKeys is expected to have a stored item with a store id.
            if (goods.mDrugStoreId.equals(drugStoreId)){
                cartKeys.remove(key);
                editor.remove(key);
                editor.commit();
            }
        }
        saveCartKeys();
    }

    public GoodsItemBean getGoodsItem(String key) {
        // An empty key and a missing entry both give null, which callers in this class treat as
        // not in the cart.
        if (key.isEmpty()) {
            return null;
        }
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, GoodsItemBean.class);
    }

    public void saveMapList(Context context, String map_key, Map<String, String> maps) {
        // All entries go into one JSON object wrapped in a one-element array, e.g. {a=1, b=2}
        // becomes [{"a":"1","b":"2"}].
        JSONArray mArray = new JSONArray();
        Set<Map.Entry<String, String>> set = maps.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        JSONObject mJson = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> item = it.next();
            try {
                // A JSONException skips only that entry; the rest are still saved.
                mJson.put(item.getKey(), item.getValue());
            } catch (JSONException e) {
            }
        }
        mArray.put(mJson);
        editor.putString(map_key, mArray.toString());
        editor.commit();
    }


    public Map<String, String> getMapList(Context context, String map_key) {
        Map<String, String> maps = new HashMap<String, String>();
        String result = preferences.getString(map_key, "");
        try {
            // Merges the names of every object in the array into one map, with later objects
            // overwriting earlier ones; a missing or unparsable value ends in the catch and
            // returns whatever was collected, often an empty map.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray names = item.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        String value = item.getString(name);
                        maps.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
        }
        return maps;
    }

    /**
     * 保存已识别的用户,根据人脸id标志
     *
     * @return 是否保存成功
     */
    public <K, V> boolean saveRecognizeUserMap(Map<K, V> map) {
        // False only when Gson serialization throws; apply() runs either way and flushes whatever
        // the shared editor holds.
        boolean isSuccess;
        try {
            Gson gson = new Gson();
            String userJson = gson.toJson(map);
            editor.putString("recognizeUserMap", userJson);
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        editor.apply();
        return isSuccess;
    }

    /**
     * 解析"recognizeUserMap" 这条记录的Json
     *
     * @param tClass 值的类型
     * @return 以"recognizeUserMap"为键的结果
     */
    public <V> HashMap<String, V> getRecognizeUserMap(Class<V> tClass) {
        String mapJson = preferences.getString("recognizeUserMap", "");
        HashMap<String, V> map = new HashMap<>();
        JsonParser jsonParser = new JsonParser();
        // Expects the stored value to be a JSON object; the whole object is deserialized into
        // tClass and returned under the single key "recognizeUserMap".
        JsonElement jsonElement = jsonParser.parse(mapJson);
        //反序列化操作
        Gson gson = new Gson();
        JsonObject object = jsonElement.getAsJsonObject();
        map.put("recognizeUserMap", gson.fromJson(object, tClass));
        return map;

    }

    public void setStepsRemind(boolean remind) {
        editor.putBoolean(STEPS_REMIND_KEY, remind);
        editor.apply();
    }

    public boolean isStepsRemind() {
        // Defaults to false until setStepsRemind writes a value.
        return preferences.getBoolean(STEPS_REMIND_KEY, false);
    }

    public String getUserInfoJson() {
        return preferences.getString("userInfoJson", "");
    }





    /**
     * 添加带有保存时间的配置存储功能
     *
     * @param key   键
     * @param value 值
     * @param time  保存时间
     */
    public void saveWithExpiry(String key, String value, int time) {
        // Stores the value with its lifetime in seconds and the save time in milliseconds, then
        // commits synchronously.
        SpSaveModel<String> spSaveModel = new SpSaveModel<>(time, value, System.currentTimeMillis());
        String userSavedTimeJson = new Gson().toJson(spSaveModel);
        editor.putString(key, userSavedTimeJson);
        editor.commit();
    }

    /**
     * (1)判断存不存在"" 这条记录 (2)解析Json
     *
     * @param key   键
     * @param value 值
     * @return value
     */
    public String getWithExpiry(String key, String value) {
        String mapJson = preferences.getString(key, "");
        if (!TextUtils.isEmpty(mapJson)) {
            Gson gson = new Gson();
            SpSaveModel spSaveModel = gson.fromJson(mapJson, SpSaveModel.class);
            // isExpire is true while the entry is still fresh, e.g. saved with time 3600, a read
            // 1800 seconds later returns the stored value and a read 3600 or more seconds later
            // returns the caller's value.
            boolean isExpire = isWithinSeconds(spSaveModel.getCurrentTime(), spSaveModel.getSaveTime());
            if (isExpire) {
                return (String) spSaveModel.getValue();
            }
        }
        // A missing entry and an expired entry both fall back to the passed value.
        return value;
    }

    public boolean isWithinSeconds(long before, int seconds) {
        long now = System.currentTimeMillis();
        // Integer division truncates to whole seconds: 2,500 ms gives 2, so isWithinSeconds(now -
        // 2500, 2) is false and isWithinSeconds(now - 2500, 3) is true.
        long diff = (now - before) / MILLIS_PER_SECOND;
        return diff < seconds;
    }

    public void saveEnvir(ApiUrl.Envir envir) {
        if (envir == null) {
            // Null clears the choice by storing an empty string; otherwise the enum constant's
            // name is stored.
            editor.putString(ENVIR_KEY, "");
        } else {
            editor.putString(ENVIR_KEY, envir.name());
        }
        editor.apply();
    }

    public String getEnvir() {
        String saveEnvir = preferences.getString(ENVIR_KEY, "");
        // An empty string means no environment has been saved.
        if (TextUtils.isEmpty(saveEnvir)) {
            return "";
        }
        return saveEnvir;
    }

}
