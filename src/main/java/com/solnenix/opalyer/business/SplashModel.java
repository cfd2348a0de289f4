/*
 * Wraps the signed HTTP calls of a sign-in and purchase flow, each returning parsed JSON fields or
 * a failure value. getCfgInfo must run first, because it copies endpoint paths from the base
 * config URL into static fields of OrgConfigPath, and every other method reads its target URL from
 * those fields. The other methods build a parameter map and add an MD5 signature over a
 * fixed-order query string plus a constant suffix. A reply is accepted only when its status field
 * is 1. Each method waits for the response string before it returns, and every exception is
 * printed and swallowed.
 */
package com.solnenix.opalyer.business;

import android.text.TextUtils;

import com.solnenix.opalyer.network.data.DParamValue;
import com.solnenix.opalyer.network.data.UrlParam;
import com.solnenix.opalyer.network.orgokhttp.webfac.DefaultHttp;
import com.solnenix.opalyer.rbrs.utils.DeviceUtils;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.opalyer.rbrs.utils.TimeUtils;
import com.solnenix.opalyer.root.orglog.OLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.box.logical.LSign;

import org.json.JSONObject;

public class SplashModel {

    private String TAG = "SplashModel";

    /**
     * Returns "OK" once all six paths are stored, else null. The fields are assigned one by one,
     * so if a later key such as android_google_callback is missing, the JSONException leaves the
     * earlier paths updated and PayCallback holding its previous value.
     */
    public String getCfgInfo()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        String resultString;

        try  {
            resultString = new DefaultHttp().createGet().url(OrgConfigPath.orgBaseUrl)
                    .setParam(params).getResultSynBeString();
            JSONObject resultValue = new JSONObject(resultString);
            OrgConfigPath.pathGenerate = resultValue.getString("create_order");
            OrgConfigPath.pathGetCode = resultValue.getString("get_code");
            OrgConfigPath.pathGetUserATs = resultValue.getString("get_token_and_ts");
            OrgConfigPath.pathNotify = resultValue.getString("android_huantv_callback");
            OrgConfigPath.pathQueryOrder = resultValue.getString("get_goods_report");
            OLog.d("-------SplashModel----getCfgInfo","pathNotify  "+OrgConfigPath.pathNotify);
            OrgConfigPath.PayCallback = resultValue.getString("android_google_callback");
            return "OK";
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public String getCode(String uid, String channel_id)
    {
        long time = TimeUtils.getCurTimeMillis();
        // Milliseconds become whole seconds by integer division, e.g. 12345678 becomes 12345; the
        // same ts goes into both the time parameter and the signed string, so the two always
        // match.
        long ts = time/1000;
        List<DParamValue> list = new ArrayList<>();
        list.add(new DParamValue("alone","android"));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("time", ts+"");
        params.put("channel_id", channel_id);
        params.put("game_id", "937807");

        StringBuffer sb = new StringBuffer();
        // Signed fields appear in alphabetical key order with the same values as the map, e.g.
        // channel_id=c1&game_id=937807&time=12345&uid=u9, and the constant suffix is appended
        // before hashing.
        sb.append("channel_id="+channel_id+"&game_id=937807&time="+ts+"&uid="+uid);
        sb.append("SIGN_KEY_PLACEHOLDER");

        String signStr = LSign.getMD5(sb.toString());
        // source, plat_name and paltform are added after the hash is computed, so they are sent
        // but not covered by the signature.
        params.put("source", "google_play");
        params.put("plat_name", "google_play");
        params.put("paltform", "2");

        try{

            params.put("sign", signStr);
            String resultString =
                    new DefaultHttp().createPost().url(OrgConfigPath.pathGetCode)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(params)
                    .getResultSynBeString();
            OLog.i("------SplashModel--getCode---", " getCode " + resultString);
            JSONObject resultValue = new JSONObject(resultString);
            // A status other than 1, a missing status, or a missing data.code all end in the null
            // return below.
            if (resultValue.getInt("status")==1 )
            {
                JSONObject jdata = resultValue.getJSONObject("data");
                return jdata.getString("code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns {token, ts} from the reply's data object, or null on any failure; the returned ts is
     * the server's value, not the local one computed here.
     */
    public String[] getUserATs(String channel_id)
    {
        long time = TimeUtils.getCurTimeMillis();
        long ts = time/1000;
        // Unlike in getCode this list stays empty, so only an empty list is passed to setExpress.
        List<DParamValue> list = new ArrayList<>();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel_id", channel_id);
        params.put("game_id", "937807");
        params.put("time", ts+"");
        StringBuffer sb = new StringBuffer();
        sb.append("channel_id="+channel_id+"&game_id=937807&time="+ts);
        sb.append("SIGN_KEY_PLACEHOLDER");
        String signStr = LSign.getMD5(sb.toString());
        params.put("sign",signStr);

        try  {
            String resultString =
                    new DefaultHttp().createGet().url(OrgConfigPath.pathGetUserATs)
                            .setExpress(UrlParam.getHashValues(list))
                            .setParam(params)
                            .getResultSynBeString();
            OLog.i("------SplashModel--getUserATs---"," getUserATs "+resultString);
            JSONObject resultValue = new JSONObject(resultString);
            if (resultValue.getInt("status")==1 )
            {
                JSONObject jdata = resultValue.getJSONObject("data");
                String token = jdata.getString("token");
                String tss = jdata.getString("ts");
                return new String[]{token, tss};
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates an order for goods_num units and returns {order, price, goods_name}. Unlike the
     * other methods it never returns null: on failure it returns the three-element array with
     * every entry null, so callers must test the entries.
     */
    public String[] getGenerateOrder(String code, String token, String channel_id, String ts,String goods_num){

        List<DParamValue> list = new ArrayList<>();
        list.add(new DParamValue("alone","android"));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ts", ts+"");  //时间戳+
        params.put("token", token);//用户 token
        params.put("code", code);//Code+
        params.put("game_id", "937807");//游戏 id+
        params.put("goods_id", "9999");//商品 id+
        params.put("goods_num",goods_num);//数量+
        params.put("channel_id", channel_id);//渠道号+
        params.put("channel_type", "2");//渠道类型 2 就是 google play+

        StringBuffer sb = new StringBuffer();
        // The signed string covers the eight fields in alphabetical key order, ending with ts;
        // ip_addr is put into the map afterwards and is not signed.
        sb.append("channel_id="+channel_id);
        sb.append("&channel_type=2");
        sb.append("&code="+code);
        sb.append("&game_id=937807");
        sb.append("&goods_id=9999");
        sb.append("&goods_num="+goods_num);
        sb.append("&token="+token);
        // Here the constant is joined with a leading &, whereas the other methods append their
        // constant directly after the last value.
        sb.append("&ts="+ts+"&ORDER_SIGN_KEY_PLACEHOLDER");
        String signStr = LSign.getMD5(sb.toString());
        params.put("ip_addr", DeviceUtils.getDeviceId());//设备 id+
        params.put("sign", signStr);//签名+
        String [] result=new String[3];

        try {
            String resultString =
                    new DefaultHttp().createPost().url(OrgConfigPath.pathGenerate)
                            .setExpress(UrlParam.getHashValues(list))
                            .setParam(params)
                            .getResultSynBeString();
            JSONObject resultValue = new JSONObject(resultString);
            OLog.i("--------SplashModel--getGenerateOrder---", "----getGenerateOrder " + resultValue);
            if (resultValue.getInt("status")==1 )
            {
                JSONObject jdata = resultValue.getJSONObject("data");
                result[0] = jdata.getString("order");
                result[1] = jdata.getString("price");
                result[2] = jdata.getString("goods_name");
                return result;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up a report for the user and channel and returns the first entry of the data array as
     * a string, or null. The same four fields go both into params and into a DParamValue list for
     * setExpress.
     */
    public String queryOrder(String uid,String channel_id){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("plat_id", channel_id);
        params.put("goods_id", "1");
        params.put("gindex", "937807");
        List<DParamValue> paramValues = new ArrayList<>();
        paramValues.add(new DParamValue("uid", uid));
        paramValues.add(new DParamValue("plat_id", channel_id));
        paramValues.add(new DParamValue("goods_id", "1"));
        paramValues.add(new DParamValue("gindex", "937807"));

        StringBuffer sb = new StringBuffer();
        // These fields are signed in the order uid, plat_id, goods_id, gindex, not alphabetically
        // as in the other methods.
        sb.append("uid="+uid+"&plat_id="+channel_id+"&goods_id=1&gindex=937807");
        sb.append("SIGN_KEY_PLACEHOLDER");
        String signStr = LSign.getMD5(sb.toString());
        try {
            params.put("sign",signStr);
            String resultString =
                    new DefaultHttp().createGet().url(OrgConfigPath.pathQueryOrder)
                            .setExpress(UrlParam.getHashValues(paramValues))
                            .setParam(params)
                            .getResultSynBeString();
            JSONObject resultValue = new JSONObject(resultString);
            if (resultValue.getInt("status")==1 )
            {
                String dd = resultValue.getJSONArray("data").getString(0);
                if(!TextUtils.isEmpty(dd)){
                    // The parsed value is discarded; the parse matters only because a non-numeric
                    // entry such as "abc" throws, and the catch turns that into a null return.
                    Integer.valueOf(dd).intValue();
                    return dd;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reports a completed store purchase back to the server; returns 1 when the reply's status is
     * 1, and 2 for any other status or any exception. jiage is in hundredths: coin_num is
     * jiage/100 by integer division, so both 300 and 350 give 3, while total_fee carries the full
     * value, e.g. 350.
     */
    public int sendServerNotify(String code, String token, String channel_id, String ts, String uid,
                        String cgOrder, String googleOrder, int jiage ,String googID) {
        StringBuffer sb = new StringBuffer();
        sb.append("token=" + token + "&ts=" + ts + "&gindex=937807");
        sb.append("&cg_order_id=" + cgOrder + "&trade_no=" + googleOrder + "&ext=" + uid);
        sb.append("&plat_id=" + channel_id + "&coin_num=" + jiage/100 + "&code=" + code);
        sb.append("SIGN_KEY_PLACEHOLDER");

        String signStr = LSign.getMD5(sb.toString());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("ts",ts);
        params.put("gindex","937807");
        params.put("cg_order_id",cgOrder);
        params.put("trade_no",googleOrder);
        params.put("ext", uid);
        params.put("plat_id",channel_id);
        params.put("coin_num",jiage/100+"");
        params.put("code",code);
        params.put("sign",signStr);

        // goods_id, channel_type and total_fee are added after signing, so only the nine earlier
        // fields are covered by the signature.
        params.put("goods_id", "9999");
        params.put("channel_type","2" );
        params.put("total_fee",jiage+"" );

        try {
            String resultString =
                    new DefaultHttp().createGet().url(OrgConfigPath.PayCallback)
                            .setParam(params)
                            .getResultSynBeString();
            JSONObject resultValue = new JSONObject(resultString);
            if (resultValue.getInt("status")==1 ){
                OLog.d("DSDS","购买上报成功");
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OLog.d("DSDS","购买上报失败");
        return 2;
    }




}
