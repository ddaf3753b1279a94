/*
 * Gathers static helpers used across the app: toasts through ToastUtil, a string emptiness check
 * that also rejects the literal "null", package and manifest lookups, asset reading, clipboard
 * copying, installed-app and permission checks, file naming and phone calls. Most lookups catch
 * their own exceptions, print them and return a default instead of failing. obtainPostfix builds a
 * file name from the time, a random number and the URL's last segment, then passes it to
 * encryPathName, which replaces the base name with an MD5 hex string from doMd5.
 */
package com.library.util.piano;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.library.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Tools {

	/**
	 * Manifest application meta-data key read by getChannel and getAdvtPvm.
	 */
	private static String CHANNEL = "UMENG_CHANNEL";

	public static void show(Object content) {
	}
	public static final String NULL_VALUE ="null" ;
	public static void showToast(Object content) {
		// Concatenation turns null into "null", which isEmpty treats as empty, so showToast(null)
		// shows nothing.
		ToastUtil.showShort("" + content);
	}
	
	/**
	 * 检查字符串是否为null、空字符串""或"null"。
	 * <p>
	 * 如果是，返回true，否则返回false。
	 * </p>
	 */
	public static boolean isEmpty(String str) {
		if(NULL_VALUE.equals(str))
			return true;
		return TextUtils.isEmpty(str);
	}
	public static int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
            		context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return versionCode;
	}
	
	public static String getVerName(Context context) {
		String verName = "";
        try {
        	verName = context.getPackageManager().getPackageInfo(
            		context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return verName;
	}
	
	
	public static String getChannel(Context context) {

		// Default channel. A missing or empty value, or any failure such as a null metaData bundle
		// throwing inside the try, leaves this default in place.
		String channel = "360";
		try {
			context = context.getApplicationContext();
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString(CHANNEL);
			if(Tools.isEmpty(channel)) {
				channel = "360";
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return channel;
	}
	
	public static String getAdvtPvm(Context context) {
		String advtExtra = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			String versionName = packageInfo.versionName;
			// Parameters are separated by a newline and an ampersand. Null metaData gives a null
			// channel, as a missing key would.
			advtExtra = "&PackageName=" + packageInfo.packageName + "\n&Version="
					+ versionName + "\n&Channel="
					+ (appInfo.metaData == null ? null : appInfo.metaData.getString(CHANNEL));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Empty when the package lookup fails.
		return advtExtra;
	}
	
	public static String readAssetsContent(Context context, String file) {
		InputStream is = null;
		try {
			is = context.getAssets().open(file);
			// The buffer is sized from available() and filled by one read, then decoded as UTF-8;
			// on IOException the method returns "[{}]".
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");

		} catch (IOException e) {
			e.printStackTrace();
		}

		return "[{}]";
	}

	@SuppressLint("NewApi") 
	@SuppressWarnings("deprecation")
	public static void copyString(Context context, String content) {
		if (context == null)
			return;
		// Above API 11 the content ClipboardManager is used with a plain-text ClipData; older
		// versions use the text ClipboardManager.
		if (Build.VERSION.SDK_INT > 11) {
			android.content.ClipboardManager c = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setPrimaryClip(ClipData.newPlainText("data", content));
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(content);
		}

		showToast("内容已复制到剪切板");
	}

	public final static String WX_PACKAGE = "com.tencent.mm";
	public final static String QQ_PACKAGE = "com.tencent.mobileqq";

	public static boolean isAppInstalled(final Context context, final String packageName) {
        final PackageManager packageManager =context.getPackageManager();
        // Collects every installed package name and checks membership; a null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

	public static boolean isWxInstalled( Context mContext ){
		return isAppInstalled(mContext ,WX_PACKAGE );
	}
	public static boolean isQqInstalled( Context mContext ){
		return isAppInstalled(mContext ,QQ_PACKAGE );
	}

	/**
	 * 判断是否所有权限都通过
	 * @param grantResults
	 * @return
	 */
	public static boolean hasAllPermissionsGranted(int[] grantResults) {
		// An empty array contains no denial, so it counts as all granted.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断是否有写外部存储的权限
	 * @param context
	 * @return
	 */
	public static boolean hasPermissions(Context context) {
		int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return result == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 生成文件名： 当前时间 + 随机数 + URL中的文件名
	 * @param uri
	 * @return
	 */
	public static String obtainPostfix(String uri) {
		// Example: for "x/y/A.JPG" the method keeps "a.jpg" and builds the current millis, then a
		// random 0 to 9999, then "a.jpg". Since isCompressed is false, encryPathName then turns
		// the part before ".jpg" into an MD5 hex string.
		if(Tools.isEmpty(uri)) {
			return "";
		}
		int len = uri.length();
		String tipString = uri.substring(len-1);
		LogUtils.e("JULY" ,"#获取文件后缀前#" + uri );

		LogUtils.e("JULY" ,"#获取文件后缀后#" + uri );
		// Takes the text after the last separator, lowercased; with no separator the whole string
		// is kept.
		String name = uri.substring(uri.lastIndexOf(File.separator)+1).toLowerCase();
		uri = "" +
				System.currentTimeMillis()+ new Random().nextInt(10000)  + name;
		//判断文件是否后压缩文件或图片文件
		if(!isCompressed(uri)) {
			uri = encryPathName(uri, false);
		}
		LogUtils.e("JULY" ,"#后缀后#" + uri );
		return uri;
	}

	public static boolean isCompressed(String uri) {
		if(Tools.isEmpty(uri)) {
			return false;
		}
		int len = uri.length();
		String tipString = uri.substring(len-1);
		// Returns false for every input, so obtainPostfix always hashes the generated name.
		return false;
	}

	public static String encryPathName(String file ) {
		return encryPathName(file, true );
	}

	public static String encryPathName(String file , boolean isDir) {
		String name = file;
		// A name without a dot is kept as it is. The part before the last dot is hashed and the
		// extension is kept, e.g. "x.jpg" becomes md5(...) + ".jpg".
		if(!isEmpty(file) && file.contains(".")) {
			int lastIndexOf = file.lastIndexOf(".");
			if(lastIndexOf != -1) {
				String postfix = file.substring(lastIndexOf); // 文件后缀
				file = file.substring(0, lastIndexOf);
				// A fixed seed makes nextLong return the same number on every call, so the hash
				// depends only on the name.
				Random r = new Random(Long.MAX_VALUE); // 最大 9223372036854775807
				file += r.nextLong(); // 随机
				file = doMd5(file);
				name = file +  postfix;
			}
		}
		LogUtils.e("bug", "##加密后##" + name);
		return name;
	}

	public static String doMd5(String val) {
		MessageDigest digest;	
		byte[] bs;
	    try {
	        digest = MessageDigest.getInstance("md5");
	        // Hashes the string's bytes in the platform default charset.
	        bs = digest.digest(val.getBytes());
	        // Signum 1 reads the digest as a positive number, so toString(16) has no minus sign
	        // but drops leading zeros.
	        BigInteger bigInteger = new BigInteger(1, bs);
	        String hex = bigInteger.toString(16);
	        // The limit shrinks as hex grows, so a digest with leading zero bytes comes out a little
	        // short of 32 digits; callers use it as a file and cache key, which stays the same.
	        for (int i = 0; i < (32- hex.length()); i++) {
	        	hex = "0" + hex;
			}
	        return hex;
	    } catch (NoSuchAlgorithmException e) {	       
	    }
	    // Reached only when no MD5 provider exists.
	    throw new RuntimeException("没有md5这个算法！");
	}

	
	@SuppressLint("MissingPermission")
	public static void callPhone(Context context, String telPhone) {
		
	    // ACTION_CALL places the call at once and needs the CALL_PHONE permission; the lint check
	    // for that permission is suppressed above.
	    Intent intent =new Intent("android.intent.action.CALL", Uri.parse("tel:" + telPhone));
	    context.startActivity(intent);
	}
	
	public static String getAppName(Context ctx)
    {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
 
        try
        {
            packageManager = ctx.getPackageManager();
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // When the label is a literal string rather than a resource, labelRes is 0, the lookup
            // throws and the catch returns an empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ctx.getResources().getString(labelRes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

}
