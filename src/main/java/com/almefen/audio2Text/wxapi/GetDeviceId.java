/*
 * Produces a device identifier that stays stable across runs by first looking for one already
 * stored and only then building a new one. Stored IDs are checked in a fixed order: a file under
 * the first directory, a file under the second directory, then the app's CacheUtils entry. A new
 * ID is made from the phone's device ID and a MAC address, or from a random UUID when those look
 * unusable. That text is hashed to 32 lowercase hex digits. The result is written to the second
 * directory's file and the cache. Each storage location uses external storage when it is mounted
 * and the app's files directory otherwise.
 */
package com.almefen.audio2Text.wxapi;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.zenbetro.filepicker.util.CacheUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceId {

	private static final String CACHE_IMAGE_DIR = "aray" + "/cache/devices";

	private static final String CACHE_IMAGE_DIR2 = ".ar5ayduuid" + "/cache/devices";

	private static final String DEVICES_FILE_NAME = ".DEVICES";

	/**
	 * 过滤错误的uuid，错误时返回空字符串
	 */
	private static String CheckUUid(String uuid) {

		// Null and the listed values all map to the empty string, which callers treat as no stored
		// ID; any other text, including blank text, is returned unchanged.
		if (uuid == null) {
			return "";
		}
		// 不允许使用这一些错误的uuid
		if (uuid.equals("37a6259cc0c1dae299a7866489dff0bd")
				|| uuid.equals("24d794dfc756320ffadb905d526299bc")) {
			return "";

		} else if (uuid.equals("5e543256c480ac577d30f76f9120eb74")) {
			return "";
		} else if (uuid.equals("a7c60856c26a4aba15bd3591baf31960")) {
			return "";
		} else if (uuid.equals("e3f5536a141811db40efd6400f1d0a4e")) {
			return "";
		}

		return uuid;
	}

	/**
	 * 获取唯一设备ID uuid_deviceId
	 */
	public static String getDeviceId(Context context) {

		// Stored IDs win over a fresh one; a non-empty result from either file returns at once,
		// without writing anything.
		String uuid_deviceId = null;

		// 优先从SD卡中读取
		uuid_deviceId = readDeviceID(context);
		if (uuid_deviceId != null && !"".equals(uuid_deviceId)) {
			return uuid_deviceId;
		}

		// 然后从备用SD卡文件读取
		uuid_deviceId = readDeviceID2(context);
		if (uuid_deviceId != null && !"".equals(uuid_deviceId)) {
			return uuid_deviceId;
		}

		// 最后读取app内部私有数据保存的ID
		uuid_deviceId = CacheUtils.getString(context, "uuid_deviceId", null);
		// An ID found only in the cache is written back to the second file, so the next call finds
		// it there.
		if(uuid_deviceId!=null&& !CheckUUid(uuid_deviceId).equals("")){
			// 保存到SD中
			saveDeviceID(uuid_deviceId, context);
			return uuid_deviceId;
		}

		// Each source is wrapped in its own try, so a failure in the device-ID lookup still lets
		// the MAC address be added.
		StringBuffer uuid = new StringBuffer();

		try {
			uuid.append(getIMIEStatus(context));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String mac = getLocalMac(context);
			uuid.append(mac.replace(":", ""));

			// Example: "00:00:1A:2B:3C:4D" has two "00" parts, so the whole buffer is dropped. An
			// empty MAC splits into one part, which also drops it.
			String[] macs = mac.split(":");
			int faultLen = 0;
			if (macs.length == 6) {
				for (int i = 0; i < macs.length; i++) {
					if (macs[i].equals("00")) {
						faultLen++;
					}
				}
				if (faultLen >= 2) {
					uuid = null;
				}
			} else {
				uuid = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		//如果包含了null、unknown、undefined则抛弃该uuid
		if(uuid!=null&&(uuid.toString().toLowerCase().contains("null")||uuid.toString().toLowerCase().contains("unknown")||uuid.toString().toLowerCase().contains("undefined"))){
			uuid = null;
		}

		// 若上面不能正常获取到设备 ID, 则随机生成一个唯一 ID
		if (uuid == null || uuid.length() <= 0) {
			String uuid_random = UUID.randomUUID().toString().replace("-", "");
			if(uuid==null){
				uuid = new StringBuffer();
			}
			uuid.append(uuid_random);
		}

		// Passing false selects lowercase hex, so the stored ID is 32 lowercase characters.
		uuid_deviceId = getMD5(uuid.toString(), false);

		if (uuid.length() > 0) {
			// 保存到SD中
			saveDeviceID(uuid_deviceId, context);
			// 保存到app内部私有数据中
			CacheUtils.setString(context, "uuid_deviceId", uuid_deviceId);
		}

		return uuid_deviceId;
	}

	/**
	 * 读取设备ID.
	 */
	public static String readDeviceID(Context context) {
		// Returns null when the file does not exist, and null on a read error; otherwise it
		// returns the filtered contents.
		File devicesFile = getDevicesDir(context);
		if (!devicesFile.exists()) {
			return null;
		}

		String deviceID = DeviceIdReadFile(devicesFile);

		return deviceID;
	}

	public static String readDeviceID2(Context context) {
		File devicesFile = getDevicesDir2(context);
		if (!devicesFile.exists()) {
			return null;
		}

		String deviceID = DeviceIdReadFile(devicesFile);

		return deviceID;
	}

	/**
	 * 读设备ID
	 */
	private static String DeviceIdReadFile(File devicesFile) {
		StringBuffer buffer = new StringBuffer();

		FileInputStream fis;
		try {
			fis = new FileInputStream(devicesFile);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			Reader in = new BufferedReader(isr);

			int i;
			// Reads the whole file one character at a time and keeps it untrimmed, so a trailing
			// newline would become part of the ID.
			while ((i = in.read()) > -1) {
				buffer.append((char) i);
			}

			in.close();

			return (CheckUUid(buffer.toString()));

		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * IMIE码
	 */
	private static String getIMIEStatus(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// May throw when the permission is missing; getDeviceId catches that and continues with
		// the MAC address alone.
		String deviceId = tm.getDeviceId();
		return deviceId;
	}

	/**
	 * 获取本机 Mac 地址
	 */
	private static String getLocalMac(Context context) {
		StringBuffer addrBuf = new StringBuffer();

		try {
			// Tries eth1 before wlan0. If neither exists, or the interface has no hardware
			// address, an empty string comes back, which makes the MAC check discard the buffer.
			NetworkInterface intf = NetworkInterface.getByName("eth1");

			if (intf == null) {
				intf = NetworkInterface.getByName("wlan0");
			}

			if (intf == null) {
				return "";
			}

			byte[] mac = intf.getHardwareAddress();
			if (mac == null) {
				return "";
			}

			for (int i = 0, len = mac.length; i < len; i++) {
				// Each byte becomes two uppercase hex digits and a colon. For example, bytes 0x0A
				// and 0xFF give "0A:FF:", and the trailing colon is then removed.
				addrBuf.append(String.format("%02X:", mac[i]));
			}

			if (addrBuf.length() > 0) {
				addrBuf.deleteCharAt(addrBuf.length() - 1);
			}
		} catch (SocketException e) {
			e.printStackTrace();
			return "";
		}

		return addrBuf.toString();
	}

	public static void saveDeviceID(String deviceID, Context context) {
		// Writes only the second location; getDevicesDir's file is read here but never written. IO
		// errors are swallowed, so a failed save only means the ID is rebuilt or restored from the
		// cache later.
		File devicesFile = getDevicesDir2(context);
		try {
			FileOutputStream fos = new FileOutputStream(devicesFile);
			Writer out = new OutputStreamWriter(fos, "UTF-8");
			out.write(deviceID);
			out.close();
			System.out.println("存储--" + deviceID);
		} catch (IOException e) {
		}
	}

	/**
	 * Hashes the string's bytes in the platform default charset; if hashing fails, the empty
	 * string is returned.
	 */
	public static String getMD5(String val, boolean is16bit) {
		String md5_value = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md5_value = bytesToHex(md.digest(val.getBytes()), is16bit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5_value;
	}

	/**
	 * 字节数组转Hex String
	 * 
	 * @param buf
	 *            字节数组
	 * @param is16
	 *            为 true 时转为大写, 否则为小写
	 */
	public static String bytesToHex(byte[] buf, boolean is16) {
		// Always emits two hex digits per byte. For example, byte -1 becomes 255, giving "ff", and
		// byte 5 gives "05". The flag changes only the letter case.
		StringBuffer strBuf = new StringBuffer();

		int buf_len = buf.length;
		for (int i = 0; i < buf_len; i++) {
			int bit = buf[i];
			if (bit < 0) {
				bit += 256;
			}

			if (bit < 16) {
				strBuf.append("0");
			}
			strBuf.append(Integer.toHexString(bit));
		}

		return is16 ? strBuf.toString().toUpperCase() : strBuf.toString()
				.toLowerCase();
	}

	// 多目录保存
	private static File getDevicesDir(Context context) {

		// Creates the directory if needed but ignores whether mkdirs succeeded, so the returned
		// file may sit in a directory that does not exist.
		File storeFile;
		String status = Environment.getExternalStorageState();

		// 判断当前状态，防止外部存储失效报错
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory(),
					CACHE_IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			storeFile = new File(dir, DEVICES_FILE_NAME);
		} else {
			File dir2 = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
			if (!dir2.exists()) {
				dir2.mkdirs();
			}
			storeFile = new File(dir2, DEVICES_FILE_NAME);
		}

		return storeFile;
	}

	private static File getDevicesDir2(Context context) {

		File storeFile;
		String status = Environment.getExternalStorageState();

		// 判断当前状态，防止外部存储失效报错
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory(),
					CACHE_IMAGE_DIR2);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			storeFile = new File(dir, DEVICES_FILE_NAME);
		} else {
			File dir2 = new File(context.getFilesDir(),
					CACHE_IMAGE_DIR2);
			if (!dir2.exists()) {
				dir2.mkdirs();
			}
			storeFile = new File(dir2, DEVICES_FILE_NAME);
		}

		return storeFile;
	}
}
