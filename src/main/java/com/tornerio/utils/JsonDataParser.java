/*
 * Turns JSON text from server responses and bundled files into lists of string maps, beans and
 * Handler messages for the app's chat, group, feed and industry screens. Most instance methods
 * first call readIntoBuffer, which drains the stream into the shared fileText field. They then
 * build one HashMap per array element by copying named keys with optString, so a key the server
 * left out becomes an empty string rather than a missing entry. Some methods also write to the
 * group, member and message databases, to JSON cache files or to shared preferences, or post
 * parsed parts to a Handler. The static methods take strings and need no instance, while the
 * instance methods share fileText, buffer and reader, so each call replaces what the previous call
 * read.
 */
package com.tornerio.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.service.NetworkTaskManager;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.GroupMember;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class JsonDataParser.
 */
public class JsonDataParser {

	/**
	 * Created lazily by getInstance; every caller that goes through getInstance uses this one
	 * object and therefore the same fileText, buffer and reader fields.
	 */
	private static JsonDataParser instance = null;

	/**
	 * Receives each line as readIntoBuffer reads it; when the read loop ends it holds null, the
	 * value readLine returns at end of stream.
	 */
	private String lastLine = "";

	/**
	 * Gets the single instance of JsonDataParser.
	 * 
	 * @return single instance of JsonDataParser
	 */
	public static JsonDataParser getInstance() {
		// The first check lets callers skip the lock once the object exists; the second check,
		// made while holding the class lock, keeps two threads that both saw null from each
		// constructing an instance.
		if (instance == null)
			synchronized (JsonDataParser.class) {
				if (instance == null)
					instance = new JsonDataParser();
			}
		return instance;
	}

	/**
	 * Parses the commerce list.
	 * 
	 * @throws JSONException
	 *             the jSON exception
	 */
	public static ArrayList<Map<String, String>> parseCommerceList(String temp)
			throws JSONException {

		JSONArray jsonArray = null;
		// Unlike the stream parsers below, this static method does not catch a parse failure: text
		// that is not a JSON array throws JSONException straight to the caller, and no partial
		// list is returned.
		jsonArray = new JSONArray(temp);
		ArrayList<Map<String, String>> commerceList = new ArrayList<Map<String, String>>();

		// The length is read once; each array element becomes one map, and the maps are added in
		// array order, so list position matches server order.
		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			Map<String, String> tempMap = new HashMap<String, String>();
			JSONObject item = (JSONObject) jsonArray.get(i);

			// optString returns "" for an absent key, so every key written below exists in the map
			// even when the server omitted the field, and readers never see null from these
			// lookups.
			String CompanyLogoUrl = item.optString("CompanyLogoUrl");

			tempMap.put("CompanyLogoUrl", CompanyLogoUrl);

			String CompanyName = item.optString("CompanyName");
			tempMap.put("PersonName", item.optString("PersonName"));
			// Names longer than 10 characters are cut to their first 9 plus "...": a 12-character
			// name "ABCDEFGHIJKL" becomes "ABCDEFGHI...", which is 12 characters again; a name of
			// exactly 10 characters is kept whole.
			if (CompanyName.length() > 10) {
				CompanyName = CompanyName.substring(0, 9) + "...";
			}
			tempMap.put("CompanyName", CompanyName);
			tempMap.put("isAuthenticate", item.optString("isAuthenticate"));
			tempMap.put("IndustryName", item.optString("IndustryName"));
			tempMap.put("ShangQingImg1", item.optString("ShangQingImg1"));
			String ShangQingType = item.optString("ShangQingType");
			tempMap.put("ShangQingType", ShangQingType);

			String ShangQingTitle = item.optString("ShangQingTitle");
			Logger.info("Orion", "shangqing_type-------" + ShangQingType);
			tempMap.put("ShangQingTitle", ShangQingTitle);
			tempMap.put("UpdateTime", item.optString("UpdateTime"));

			String CompanyFoundTime;

			CompanyFoundTime = item.optString("CompanyFoundTime");
			// Keeps only the first four characters when there are at least four, so "abcdefg"
			// becomes "abcd"; a shorter value such as "abc" passes through unchanged and "" stays
			// "".
			if (!CompanyFoundTime.equals("") && CompanyFoundTime.length() >= 4) {
				CompanyFoundTime = CompanyFoundTime.substring(0, 4);
			}

			tempMap.put("CompanyFoundTime", CompanyFoundTime);
			tempMap.put("NoReadCommerceCount",
					item.optString("NoReadCommerceCount"));
			tempMap.put("ShangQingID", item.optString("ShangQingID"));

			tempMap.put("AccountName", item.optString("AccountName"));
			tempMap.put("AccountID", item.optString("AccountID"));

			tempMap.put("IsGuanZhu", item.optString("IsGuanZhu"));

			String id = item.optString("UserCustomerId");
			tempMap.put("UserCustomerId", id);

			tempMap.put("HeadImg", item.optString("HeadImg"));
			tempMap.put("IsFriend", item.optString("IsFriend"));

			// The key isLocal is only written, with value "1", when the trimmed id equals the
			// logged-in user's id from UserSession; for every other row the key is absent, so
			// readers must treat a missing value as "not the current user".
			if (id.trim().equals(UserSession.getInstance().userCustomerId)) {
				tempMap.put("isLocal", "1");
			}

			// 地址、工作模式
			tempMap.put("ContactAddress", item.optString("ContactAddress"));

			tempMap.put("WorkingModel", item.optString("WorkingModel"));
			// 身份认证

			tempMap.put("isAuthenticate", item.optString("isAuthenticate"));

			tempMap.put("JingDu", item.optString("JingDu"));
			tempMap.put("WeiDu", item.optString("WeiDu"));

			tempMap.put("UserCustomerName", item.optString("UserCustomerName"));
			tempMap.put("niName", item.optString("niName"));

			commerceList.add(tempMap);
		}

		return commerceList;
	}

	/**
	 * Parses the group detail.
	 * 
	 * @return the map, or null if the text is not valid JSON
	 */
	public static Map<String, String> parseGroupDetail(String temp) {
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		try {
			// The map is created only after the text parses, so text that is not a JSON object
			// makes the method print the exception and return null; an object that lacks some keys
			// still gives a full map of empty strings.
			jsonObject = new JSONObject(temp);

			tempMap = new HashMap<String, String>();

			tempMap.put("GroupID", jsonObject.optString("GroupID"));
			tempMap.put("GroupName", jsonObject.optString("GroupName"));
			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));
			tempMap.put("QunZhuUserCustomerId",
					jsonObject.optString("QunZhuUserCustomerId"));
			tempMap.put("GroupLogo", jsonObject.optString("GroupLogo"));
			tempMap.put("UserType", jsonObject.optString("UserType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tempMap;
	}

	/**
	 * Parses an industry group.
	 * 
	 * @return the map, or null if the text is not valid JSON
	 */
	public static Map<String, String> parseIndustryGroup(String temp) {
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;
		try {
			// Same pattern as parseGroupDetail: invalid text returns null, and a parsed object
			// always yields all nine keys, with the three industry ids copied as strings.
			jsonObject = new JSONObject(temp);
			tempMap = new HashMap<String, String>();
			tempMap.put("GroupID", jsonObject.optString("GroupID"));
			tempMap.put("GroupName", jsonObject.optString("GroupName"));
			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));
			tempMap.put("BigIndustryId", jsonObject.optString("BigIndustryId"));
			tempMap.put("MidIndustryId", jsonObject.optString("MidIndustryId"));
			tempMap.put("SmallIndustryId",
					jsonObject.optString("SmallIndustryId"));
			tempMap.put("GroupLogo", jsonObject.optString("GroupLogo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempMap;
	}

	/**
	 * Parses the user detail.
	 * 
	 * @return the map
	 */
	public static Map<String, String> parseUserDetail(String temp) {
		JSONObject jsonObject = null;

		// Unlike the two group parsers above, the map exists before parsing, so invalid text
		// returns an empty map instead of null; the assignment inside the try then swaps in a
		// fresh empty map before filling it.
		Map<String, String> tempMap = new HashMap<String, String>();
		try {
			jsonObject = new JSONObject(temp);

			tempMap = new HashMap<String, String>();
			tempMap.put("UserType", jsonObject.optString("UserType"));
			tempMap.put("UserCustomerId",
					jsonObject.optString("UserCustomerId"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("Company", jsonObject.optString("Company"));
			tempMap.put("Profession", jsonObject.optString("Profession"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("GeRenShuoMing", jsonObject.optString("GeRenShuoMing"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("BgImgUrl", jsonObject.optString("BgImgUrl"));
			tempMap.put("CompanyLogoUrl",
					jsonObject.optString("CompanyLogoUrl"));
			tempMap.put("ProductCount", jsonObject.optString("ProductCount"));
			tempMap.put("CaiGouCount", jsonObject.optString("CaiGouCount"));
			tempMap.put("JobCount", jsonObject.optString("JobCount"));
			tempMap.put("ZiZhiCount", jsonObject.optString("ZiZhiCount"));

			tempMap.put("IsGuanZhued", jsonObject.optString("IsGuanZhued"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempMap;
	}

	/** json数据 */
	private String fileText;

	/** 拼接字符串 */
	private StringBuffer buffer;

	/** 字符流读取工具 */
	private BufferedReader reader;

	/** The preferences. */
	private SharedPreferences preferences;
	/** The preferences editor. */
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Parses the provinces and caches the raw json.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseProvinces(InputStream is) {
		// Reads the whole stream into the shared fileText field; on a read error fileText is ""
		// and the parse below fails.
		readIntoBuffer(is);

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> provinces = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

			// The raw text is written to the cache file "province.json" only after it parsed as a
			// JSON array, because saveJson comes after the constructor in the same try block.
			JsonCache.saveJson(fileText.toString(), "province.json");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		try {
			// A second try is used because jsonArray.get(i) can throw JSONException; rows added
			// before such a failure stay in the returned list.
			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();
				tempMap.put("AreaID", jsonObject.optString("AreaID"));
				tempMap.put("AreaName", jsonObject.optString("AreaName"));
				provinces.add(tempMap);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return provinces;
	}

	/**
	 * Parses the areas.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseAreas(InputStream is) {
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> area = new ArrayList<Map<String, String>>();

		try {
			// Uses readStream, which returns a local string and leaves fileText, buffer and reader
			// untouched, so this method does not overwrite the text another parser is about to
			// read.
			String temp = readStream(is);

			// A null stream gives " " and a read error gives "", neither of which is a JSON array,
			// so the constructor throws, the catch prints it and an empty list is returned.
			jsonArray = new JSONArray(temp);

			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();
				tempMap.put("AreaID", jsonObject.optString("AreaID"));
				tempMap.put("AreaName", jsonObject.optString("AreaName"));
				area.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return area;
	}

	/**
	 * Parses the company types.
	 * 
	 * @return the array list
	 */
	public ArrayList<String> parseCompanyTypes(InputStream is) {
		JSONArray jsonArray = null;
		ArrayList<String> companyTypes = new ArrayList<String>();

		try {
			String temp = readStream(is);

			// The whole body sits in one try that catches Exception, so a non-object element,
			// which fails the cast with ClassCastException, also ends the loop; types read before
			// that element stay in the list.
			jsonArray = new JSONArray(temp);

			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);

				// Only the "companyType" field of each object is kept, as a plain string, so the
				// result is a list of names rather than a list of maps.
				companyTypes.add(jsonObject.optString("companyType"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return companyTypes;
	}

	/**
	 * Read stream.
	 * 
	 * @return the text without line breaks, " " for a null stream, "" on a
	 *         read error
	 */
	public String readStream(InputStream is) {
		// A null stream yields a single space rather than "", so callers that test for an empty
		// string will not catch this case; JSON parsing of the space still fails.
		if (is == null) {
			return " ";
		}

		// A local buffer and reader are used here instead of the fields, which is what keeps
		// readStream independent of readIntoBuffer's shared state.
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		String temp = null;

		try {
			// Bytes are decoded as UTF-8; any other encoding in the stream would give wrong
			// characters for non-ASCII text such as Chinese names.
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

			while ((temp = reader.readLine()) != null) {
				// Lines are appended with no separator, unlike readIntoBuffer, which adds "\n":
				// lines "[" and "1]" join to "[1]", and a line break inside a JSON string value
				// disappears.
				buffer.append(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();

			// On a read error the partial text already collected is dropped and "" is returned.
			return "";
		}

		return buffer.toString();
	}

	/**
	 * Parses the group members and stores them in the database.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseGroupMembers(InputStream is,
			String GroupId) throws JSONException {

		// Fills fileText from the stream; the array below is parsed from that shared text.
		readIntoBuffer(is);

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> groupMembers = new ArrayList<Map<String, String>>();
		Map<String, String> qunzhu = null;

		try {
			jsonArray = new JSONArray(fileText.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		GroupMember member = null;
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		// For each element the method builds both a GroupMember bean for the database and a
		// display map for the returned list, taking UserType and UserCustomerId into both.
		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			member = new GroupMember();

			member.groupid = GroupId;
			// optString on an array element that is an object returns that object serialized as
			// JSON text, so member.member holds the member's full raw record.
			member.member = jsonArray.optString(i).toString();

			jsonObject = (JSONObject) jsonArray.get(i);
			tempMap = new HashMap<String, String>();

			String UserType = jsonObject.optString("UserType");
			tempMap.put("UserType", UserType);
			member.usertype = UserType;

			String UserCustomerId = jsonObject.optString("UserCustomerId");
			tempMap.put("UserCustomerId", UserCustomerId);
			member.usercustomerid = UserCustomerId;

			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("Company", jsonObject.optString("Company"));
			tempMap.put("Profession", jsonObject.optString("Profession"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));

			String DeptID = jsonObject.optString("DeptID");
			String DeptName = jsonObject.optString("DeptName");

			tempMap.put("DeptID", DeptID);
			tempMap.put("DeptName", DeptName);

			tempMap.put("GeRenShuoMing", jsonObject.optString("GeRenShuoMing"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("BgImgUrl", jsonObject.optString("BgImgUrl"));
			tempMap.put("CompanyLogoUrl",
					jsonObject.optString("CompanyLogoUrl"));
			tempMap.put("ProductCount", jsonObject.optString("ProductCount"));
			tempMap.put("CaiGouCount", jsonObject.optString("CaiGouCount"));
			tempMap.put("JobCount", jsonObject.optString("JobCount"));
			tempMap.put("ZiZhiCount", jsonObject.optString("ZiZhiCount"));

			tempMap.put("IsGuanZhued", jsonObject.optString("IsGuanZhued"));

			tempMap.put("UserNameInGroup",
					jsonObject.optString("UserNameInGroup"));
			// Ordering rule: type "0" rows are appended, each type "2" row is inserted at the
			// front, and the last type "1" row is held back. For types [0a, 2a, 0b, 1, 2b] the
			// list after the loop is [2b, 2a, 0a, 0b], so later type "2" rows come before earlier
			// ones. Rows of any other type are left out of the list.
			if (UserType.trim().equals("0")) {
				groupMembers.add(tempMap);
			}
			if (UserType.trim().equals("1")) {
				qunzhu = tempMap;
			}
			if (UserType.trim().equals("2")) {
				groupMembers.add(0, tempMap);
			}
			// Calls deleteByGID with this group id and user id before saveMember, so each member
			// row is removed and written again in the same pass; this runs for every element,
			// including types left out of the returned list.
			GroupMemberDBManager.getManager().deleteByGID(member.groupid,
					member.usercustomerid);
			GroupMemberDBManager.getManager().saveMember(member);
		}
		// 将群主放在第一个位置
		if (qunzhu != null) {
			// The held type "1" row is inserted at index 0 after the loop, ahead of all type "2"
			// rows: the example above ends as [1, 2b, 2a, 0a, 0b]. With no type "1" row the order
			// from the loop stands.
			groupMembers.add(0, qunzhu);
		}

		return groupMembers;
	}

	/**
	 * Dispatch circle messages to the handler.
	 * 
	 * @throws JSONException
	 *             the jSON exception
	 */
	public void dispatchCircleMessages(InputStream is, Handler handler)
			throws JSONException {

		readIntoBuffer(is);
		// An empty stream or a read error leaves fileText empty, and the method returns without
		// posting any message to the handler.
		if (StringUtils.isEmpty(fileText)) {
			return;

		}

		JSONArray jsonArray2 = null;
		try {
			jsonArray2 = new JSONArray(fileText.toString());

		} catch (JSONException e) {
			e.printStackTrace();
			// Text that is not a JSON array is printed and ends the method with no messages
			// posted.
			return;
		}

		for (int i = 0, count = jsonArray2.length(); i < count; i++) {
			// Each top-level element produces one round of up to four messages, posted before the
			// next element is read.
			JSONObject circleMessages = (JSONObject) jsonArray2.get(i);
			// The nested array is stored as a string value; if the key is missing optString gives
			// "", the JSONArray constructor throws, and the exception leaves the method after the
			// messages for earlier elements have already been sent.
			JSONArray xiangpianqiang = new JSONArray(circleMessages.optString("XiangPianQiang"));
			ArrayList<Map<String, String>> circleList = new ArrayList<Map<String, String>>();

			// One entity is reused for every item of the nested array, and each item overwrites
			// its fields, so after the loop it holds only the last item's values while circleList
			// holds all of them.
			DynamicCircleEventUtil.TypesEntity.EventListsEntity eventUtil = new DynamicCircleEventUtil.TypesEntity.EventListsEntity();

			for (int j = 0, count2 = xiangpianqiang.length(); j < count2; j++) {

				Map<String, String> xiangpianMap = new HashMap<String, String>();
				JSONObject item = (JSONObject) xiangpianqiang.get(j);

				// Each field is written to the entity and to the item map; the map keeps the
				// server's key names while the entity uses its own field names.
				eventUtil.XiangPianQiangID = item.optString("XiangPianQiangId");
				xiangpianMap.put("XiangPianQiangId", eventUtil.XiangPianQiangID);

				String TxtContent = item.optString("TxtContent");
				eventUtil.txtContent = TxtContent;
				xiangpianMap.put("TxtContent", TxtContent);

				// 1-6图片
				eventUtil.ImgUrl = item.optString("Img1");
				xiangpianMap.put("Img1", eventUtil.ImgUrl);

				eventUtil.ImgUrl2 = item.optString("Img2");
				xiangpianMap.put("Img2", eventUtil.ImgUrl2);

				eventUtil.ImgUrl3 = item.optString("Img3");
				xiangpianMap.put("Img3", eventUtil.ImgUrl3);

				eventUtil.ImgUrl4 = item.optString("Img4");
				xiangpianMap.put("Img4", eventUtil.ImgUrl4);

				eventUtil.ImgUrl5 = item.optString("Img5");
				xiangpianMap.put("Img5", eventUtil.ImgUrl5);

				eventUtil.ImgUrl6 = item.optString("Img6");
				xiangpianMap.put("Img6", eventUtil.ImgUrl6);

				eventUtil.UserCustomerId = item.optString("UserCustomerId");
				xiangpianMap
						.put("UserCustomerId", eventUtil.UserCustomerId);

				eventUtil.UserCustomerName = item.optString("UserCustomerName");
				xiangpianMap.put("UserCustomerName",
						eventUtil.UserCustomerName);

				eventUtil.NiName = item.optString("niName");
				xiangpianMap.put("niName", eventUtil.NiName);

				eventUtil.HeadImg = item.optString("HeadImg");
				xiangpianMap.put("HeadImg", eventUtil.HeadImg);

				xiangpianMap.put("CreateTime", item.optString("CreateTime"));

				eventUtil.UpdateTime = item.optString("UpdateTime");
				xiangpianMap.put("UpdateTime", eventUtil.UpdateTime);

				xiangpianMap.put("IsGuanZhued", item.optString("IsGuanZhued"));

				xiangpianMap.put("AccountID", item.optString("AccountID"));

				eventUtil.CompanyName = item.optString("Company");
				xiangpianMap.put("Company", eventUtil.CompanyName);

				eventUtil.CompanyAddress = item.optString("CompanyAddress");
				xiangpianMap.put("CompanyAddress", eventUtil.CompanyAddress);

				eventUtil.ZhiWei = item.optString("ZhiWei");
				xiangpianMap.put("ZhiWei", eventUtil.ZhiWei);

				circleList.add(xiangpianMap);

			}

			// optString never returns null, so once the loop has processed at least one item this
			// condition holds and message 3456 carries the entity filled from the last item.
			if (eventUtil.HeadImg != null || eventUtil.txtContent != null) {
				Message msg2 = handler.obtainMessage();
				msg2.what = 3456;
				msg2.obj = eventUtil;
				msg2.sendToTarget();
			}
			// Message 2244 carries the full list of item maps and is sent even when the list is
			// empty; the receiving handler tells the four messages apart by their what codes.
			Message msg = handler.obtainMessage();
			msg.what = 2244;
			msg.obj = circleList;
			msg.sendToTarget();

			// The second nested array of the element is parsed the same way; a missing key makes
			// the constructor throw out of the method.
			JSONArray xiangpianDianZan = new JSONArray(
					circleMessages.optString("XiangPianQiangDianZan"));

			ArrayList<Map<String, String>> dianzanDatas = new ArrayList<Map<String, String>>();

			for (int j = 0, count2 = xiangpianDianZan.length(); j < count2; j++) {
				Map<String, String> dianzanMap = new HashMap<String, String>();
				JSONObject item = (JSONObject) xiangpianDianZan.get(j);

				dianzanMap.put("XiangPianQiangDianZanID",
						item.optString("XiangPianQiangDianZanID"));
				dianzanMap.put("DianZanType", item.optString("DianZanType"));
				dianzanMap.put("UserCustomerId", item.optString("UserCustomerId"));
				dianzanMap.put("UserCustomerName",
						item.optString("UserCustomerName"));
				dianzanMap.put("niName", item.optString("niName"));
				dianzanMap.put("HeadImg", item.optString("HeadImg"));
				dianzanMap.put("CreateTime", item.optString("CreateTime"));
				dianzanMap.put("UpdateTime", item.optString("UpdateTime"));
				dianzanDatas.add(dianzanMap);
			}

			// Message 2255 carries the second nested list; since all four messages go to the same
			// handler, they are delivered in the order sent: 3456 when present, then 2244, 2255
			// and 2266.
			Message msg3 = handler.obtainMessage();
			msg3.what = 2255;

			msg3.obj = dianzanDatas;
			msg3.sendToTarget();

			// The third nested array holds records with reply-target fields (keys starting with
			// HuiFued) in addition to the author fields.
			JSONArray xiangPianQiangPingLun = new JSONArray(
					circleMessages.optString("XiangPianQiangPingLun"));

			ArrayList<Map<String, String>> pinglunDatas = new ArrayList<Map<String, String>>();

			for (int j = 0, count2 = xiangPianQiangPingLun.length(); j < count2; j++) {
				Map<String, String> pinglunMap = new HashMap<String, String>();
				JSONObject item = (JSONObject) xiangPianQiangPingLun.get(j);

				pinglunMap.put("XiangPianQiangPingLunID",
						item.optString("XiangPianQiangPingLunID"));
				pinglunMap.put("PingLunContent",
						item.optString("PingLunContent"));
				pinglunMap.put("UserCustomerId", item.optString("UserCustomerId"));
				pinglunMap.put("UserCustomerName",
						item.optString("UserCustomerName"));
				pinglunMap.put("niName", item.optString("niName"));
				pinglunMap.put("HeadImg", item.optString("HeadImg"));
				pinglunMap.put("CreateTime", item.optString("CreateTime"));
				pinglunMap.put("UpdateTime", item.optString("UpdateTime"));
				pinglunMap.put("HuiFuedUserCustomerId", item.optString("HuiFuedUserCustomerId"));
				pinglunMap.put("HuiFuedUserCustomerName",
						item.optString("HuiFuedUserCustomerName"));
				pinglunMap.put("HuiFuedniName", item.optString("HuiFuedniName"));
				pinglunMap.put("HuiFuedHeadImg", item.optString("HuiFuedHeadImg"));
				pinglunDatas.add(pinglunMap);
			}
			// Message 2266 ends the round for this element; the outer loop then starts the next
			// element's round.
			Message msg4 = handler.obtainMessage();
			msg4.what = 2266;
			msg4.obj = pinglunDatas;
			msg4.sendToTarget();
		}

	}

	/**
	 * Parses the group members without touching the database.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseGroupMembersOnly(InputStream is,
			String GroupId) throws JSONException {

		// Same parse and ordering as parseGroupMembers, but no database call is made, so this can
		// be used to display members without changing stored rows.
		readIntoBuffer(is);

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> groupMembers = new ArrayList<Map<String, String>>();
		Map<String, String> qunzhu = null;

		try {
			jsonArray = new JSONArray(fileText.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		GroupMember member = null;
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			member = new GroupMember();

			member.groupid = GroupId;
			member.member = jsonArray.optString(i).toString();

			jsonObject = (JSONObject) jsonArray.get(i);
			tempMap = new HashMap<String, String>();

			String UserType = jsonObject.optString("UserType");
			tempMap.put("UserType", UserType);
			member.usertype = UserType;

			String UserCustomerId = jsonObject.optString("UserCustomerId");
			tempMap.put("UserCustomerId", UserCustomerId);
			member.usercustomerid = UserCustomerId;

			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("Company", jsonObject.optString("Company"));
			tempMap.put("Profession", jsonObject.optString("Profession"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));

			tempMap.put("GeRenShuoMing", jsonObject.optString("GeRenShuoMing"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("BgImgUrl", jsonObject.optString("BgImgUrl"));
			tempMap.put("CompanyLogoUrl",
					jsonObject.optString("CompanyLogoUrl"));
			tempMap.put("ProductCount", jsonObject.optString("ProductCount"));
			tempMap.put("CaiGouCount", jsonObject.optString("CaiGouCount"));
			tempMap.put("JobCount", jsonObject.optString("JobCount"));
			tempMap.put("ZiZhiCount", jsonObject.optString("ZiZhiCount"));

			tempMap.put("IsGuanZhued", jsonObject.optString("IsGuanZhued"));

			tempMap.put("UserNameInGroup",
					jsonObject.optString("UserNameInGroup"));
			// Same placement rule: type "0" appended, each type "2" inserted at the front, the
			// last type "1" held back and inserted first after the loop, other types left out.
			if (UserType.trim().equals("0")) {
				groupMembers.add(tempMap);
			}
			if (UserType.trim().equals("1")) {
				qunzhu = tempMap;
			}
			if (UserType.trim().equals("2")) {
				groupMembers.add(0, tempMap);
			}
		}
		// 将群主放在第一个位置
		if (qunzhu != null) {
			// For types [2a, 0a, 1] the result is [1, 2a, 0a].
			groupMembers.add(0, qunzhu);
		}

		return groupMembers;
	}

	/**
	 * Read into buffer.
	 * 
	 * @param inputStream
	 *            the input stream
	 */
	public void readIntoBuffer(InputStream inputStream) {
		// fileText is reset before reading, so a failed read leaves "" instead of the previous
		// call's text.
		fileText = "";
		// A new buffer per call keeps text from an earlier response out of this one.
		buffer = new StringBuffer();
		try {

			// A null stream makes the InputStreamReader constructor throw NullPointerException,
			// which the catch below handles like a read error, leaving fileText as "".
			reader = new BufferedReader(new InputStreamReader(inputStream,
					"UTF-8"));
			while ((lastLine = reader.readLine()) != null) {
				// Each line is stored with a trailing "\n", so a response of three lines ends in a
				// newline; JSON parsing treats these as whitespace, but fileText is never empty
				// for a stream that had any line.
				buffer.append(lastLine + "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Partial text read before the error is discarded and fileText stays "".
			fileText = "";
			return;
		}
		// fileText is only set from the buffer after the whole stream was read without error.
		fileText = buffer.toString();
	}

	/**
	 * Parses the related list.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseRelatedList(InputStream is)
			throws JSONException {
		// Maps each element of a flat array to one row with the comment, reply-target and like
		// fields copied as strings, in server order.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> xiangGuanList = new ArrayList<Map<String, String>>();

		try {
			// On invalid text the exception is printed and the loop below runs on the array
			// variable left from before the try.
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("YuWoXiangGuanID",
					jsonObject.optString("YuWoXiangGuanID"));
			tempMap.put("InfoType", jsonObject.optString("InfoType"));
			tempMap.put("InfoID", jsonObject.optString("InfoID"));
			tempMap.put("InfoContent", jsonObject.optString("InfoContent"));
			tempMap.put("IsImg", jsonObject.optString("IsImg"));
			tempMap.put("PingLunUserCustomerId",
					jsonObject.optString("PingLunUserCustomerId"));
			tempMap.put("PingLunContent", jsonObject.optString("PingLunContent"));
			tempMap.put("CreateTime", jsonObject.optString("CreateTime"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("HuiFuedUserCustomerId", jsonObject.optString("HuiFuedUserCustomerId"));
			tempMap.put("HuiFuedUserCustomerName",
					jsonObject.optString("HuiFuedUserCustomerName"));
			tempMap.put("HuiFuedniName", jsonObject.optString("HuiFuedniName"));
			tempMap.put("HuiFuedHeadImg", jsonObject.optString("HuiFuedHeadImg"));
			tempMap.put("IsDianZan", jsonObject.optString("IsDianZan"));
			tempMap.put("ImgUrl", jsonObject.optString("ImgUrl"));

			xiangGuanList.add(tempMap);

		}

		// Logs only the row count, not the row contents.
		Logger.info("Orion", "与我相关-----" + xiangGuanList.size());
		return xiangGuanList;
	}

	/**
	 * Parses the xun jia list.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseXunJiaList(InputStream is)
			throws JSONException {
		// One map per element with the text, three image fields, author fields and reply-target
		// fields.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> xunjiaList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("ShangQingXunJiaID",
					jsonObject.optString("ShangQingXunJiaID"));
			tempMap.put("XunJiaContent", jsonObject.optString("XunJiaContent"));
			tempMap.put("XunJiaImg1", jsonObject.optString("XunJiaImg1"));
			tempMap.put("XunJiaImg2", jsonObject.optString("XunJiaImg2"));
			tempMap.put("XunJiaImg3", jsonObject.optString("XunJiaImg3"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("AreaName", jsonObject.optString("AreaName"));
			tempMap.put("HuiFuedUserCustomerId", jsonObject.optString("HuiFuedUserCustomerId"));
			tempMap.put("HuiFuedUserCustomerName",
					jsonObject.optString("HuiFuedUserCustomerName"));
			tempMap.put("HuiFuedniName", jsonObject.optString("HuiFuedniName"));
			tempMap.put("HuiFuedHeadImg", jsonObject.optString("HuiFuedHeadImg"));

			xunjiaList.add(tempMap);
		}

		return xunjiaList;
	}

	/**
	 * Parses the common response.
	 * 
	 * @param data
	 *            the json text
	 * @return the common public response, an empty one if parsing fails
	 */
	public CommonPublicResponse parseCommonResponse(String data) {
		CommonPublicResponse cpr = null;
		try {
			// fastjson binds the JSON keys onto CommonPublicResponse fields; on any exception a
			// newly constructed response is returned instead, so a parse failure does not reach
			// the caller as an exception.
			cpr = JSON.parseObject(data, CommonPublicResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			cpr = new CommonPublicResponse();
		}
		return cpr;
	}

	/**
	 * Parses the shang qing details.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseShangQingDetails(InputStream is)
			throws JSONException {

		// One map per element, copying the title, content, six image fields, author fields and the
		// count field; no field is shortened or converted.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> shangqingList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("ShangQingSource",
					jsonObject.optString("ShangQingSource"));
			tempMap.put("ShangQingID", jsonObject.optString("ShangQingID"));
			tempMap.put("ShangQingTitle",
					jsonObject.optString("ShangQingTitle"));
			tempMap.put("ShangQingContent",
					jsonObject.optString("ShangQingContent"));
			tempMap.put("ShangQingImg1", jsonObject.optString("ShangQingImg1"));

			tempMap.put("ShangQingImg2", jsonObject.optString("ShangQingImg2"));
			tempMap.put("ShangQingImg3", jsonObject.optString("ShangQingImg3"));
			tempMap.put("ShangQingImg4", jsonObject.optString("ShangQingImg4"));
			tempMap.put("ShangQingImg5", jsonObject.optString("ShangQingImg5"));

			tempMap.put("ShangQingImg6", jsonObject.optString("ShangQingImg6"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));

			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("XunJiaCount", jsonObject.optString("XunJiaCount"));
			tempMap.put("niName", jsonObject.optString("niName"));


			shangqingList.add(tempMap);

		}

		return shangqingList;
	}

	/**
	 * 解析话题列表
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseHuaTiList(InputStream is)
			throws JSONException {

		// Reads one flat array; besides the six image fields it copies the creation and update
		// times, the two flag fields IsZhiDing and IsJiaJing and the comment count.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> shengyiquanList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("HuaTiSource", jsonObject.optString("HuaTiSource"));
			tempMap.put("ShengYiQuanHuaTiID",
					jsonObject.optString("ShengYiQuanHuaTiID"));
			tempMap.put("HuaTiTitle", jsonObject.optString("HuaTiTitle"));
			tempMap.put("HuaTiContent", jsonObject.optString("HuaTiContent"));
			tempMap.put("HuaTiImg1", jsonObject.optString("HuaTiImg1"));

			tempMap.put("HuaTiImg2", jsonObject.optString("HuaTiImg2"));
			tempMap.put("HuaTiImg3", jsonObject.optString("HuaTiImg3"));
			tempMap.put("HuaTiImg4", jsonObject.optString("HuaTiImg4"));
			tempMap.put("HuaTiImg5", jsonObject.optString("HuaTiImg5"));

			tempMap.put("HuaTiImg6", jsonObject.optString("HuaTiImg6"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("CreateTime", jsonObject.optString("CreateTime"));
			tempMap.put("IsZhiDing", jsonObject.optString("IsZhiDing"));
			tempMap.put("IsJiaJing", jsonObject.optString("IsJiaJing"));

			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));

			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("PingLunCount", jsonObject.optString("PingLunCount"));

			shengyiquanList.add(tempMap);

		}

		return shengyiquanList;
	}

	/**
	 * Parses the ping lun list.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parsePingLunList(InputStream is)
			throws JSONException {

		// Comment rows with three image fields and author details including area name; the rows
		// are returned in server order.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> shangqingList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("ShengYiQuanHuaTiPingLunID",
					jsonObject.optString("ShengYiQuanHuaTiPingLunID"));
			tempMap.put("PingLunContent",
					jsonObject.optString("PingLunContent"));
			tempMap.put("PingLunImg1", jsonObject.optString("PingLunImg1"));

			tempMap.put("PingLunImg2", jsonObject.optString("PingLunImg2"));
			tempMap.put("PingLunImg3", jsonObject.optString("PingLunImg3"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));

			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("AreaName", jsonObject.optString("AreaName"));

			shangqingList.add(tempMap);

		}

		return shangqingList;
	}

	/**
	 * Parses the big industries and caches the raw json.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseBigIndustryCache(InputStream is) {
		// Like parseBigIndustries, but the raw text is also cached and the steps are logged.
		readIntoBuffer(is);

		Logger.error("Baiyun", "============");
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> bigIndustries = new ArrayList<Map<String, String>>();
		try {
			// Logs the whole response text at error level before parsing.
			Logger.error("Baiyun", "进入行业缓存方法------------" + fileText);
			jsonArray = new JSONArray(fileText.toString());
			// The raw text is saved to "select_bigindustry.json" only after it parsed as a JSON
			// array, so invalid text is not cached.
			JsonCache
					.saveJson(fileText.toString(), "select_bigindustry.json");

		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("BigIndustryId",
						jsonObject.optString("BigIndustryId"));
				tempMap.put("BigIndustryName",
						jsonObject.optString("BigIndustryName"));
				// Every entry starts with isChecked "0", the same starting value
				// parseBigIndustries uses.
				tempMap.put("isChecked", "0");

				bigIndustries.add(tempMap);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.error("Baiyun", "大行业---------------" + bigIndustries.size());
		return bigIndustries;
	}

	/**
	 * Parses the big industries.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseBigIndustries(InputStream is) {
		// Same output as parseBigIndustryCache (id, name and isChecked "0" per entry) but nothing
		// is cached.
		readIntoBuffer(is);

		Logger.info("Orion", "调用B2C大行业解析");
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> bigIndustries = new ArrayList<Map<String, String>>();
		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		try {
			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);

				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("BigIndustryId",
						jsonObject.optString("BigIndustryId"));
				tempMap.put("BigIndustryName",
						jsonObject.optString("BigIndustryName"));
				tempMap.put("isChecked", "0");

				bigIndustries.add(tempMap);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bigIndustries;
	}

	/**
	 * Parses the mid industries.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseMidIndustries(InputStream is) {
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> midIndustries = new ArrayList<Map<String, String>>();

		try {
			// Reads through readStream, so shared fields stay unchanged; a null stream or read
			// error ends in an empty list through the catch.
			String temp = readStream(is);

			jsonArray = new JSONArray(temp);

			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("MidIndustryId",
						jsonObject.optString("MidIndustryId"));
				tempMap.put("MidIndustryName",
						jsonObject.optString("MidIndustryName"));

				midIndustries.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return midIndustries;
	}

	/**
	 * Parses the small industries; names are cut before the first "(".
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseSmallIndustries(InputStream is) {
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> smallIndustries = new ArrayList<Map<String, String>>();

		try {
			String temp = readStream(is);

			jsonArray = new JSONArray(temp);

			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("SmallIndustryId",
						jsonObject.optString("SmallIndustryId"));

				String SmallIndustryName = jsonObject
						.optString("SmallIndustryName");
				// The name is cut just before the first "(": "Steel(cold rolled)" becomes "Steel",
				// a name that starts with "(" becomes "", and a name without "(" is kept whole.
				if (SmallIndustryName.contains("(")) {
					SmallIndustryName = SmallIndustryName.substring(0,
							SmallIndustryName.indexOf("("));
				}
				tempMap.put("SmallIndustryName", SmallIndustryName);

				smallIndustries.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return smallIndustries;
	}

	/**
	 * Parses the cities and caches the raw json.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseCities(InputStream is) {
		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> cities = new ArrayList<Map<String, String>>();

		try {
			String temp = readStream(is);
			// The text is saved to "citys.json" before parsing, so text that then fails to parse
			// is cached too, unlike the province and industry parsers, which save only after a
			// successful parse.
			JsonCache.saveJson(temp, "citys.json");

			jsonArray = new JSONArray(temp);

			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("AreaID", jsonObject.optString("AreaID"));
				tempMap.put("AreaName", jsonObject.optString("AreaName"));

				cities.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cities;
	}

	/**
	 * Parses the zi xun groups.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, ArrayList<Map<String, String>>>> parseZiXunGroups(
			InputStream is) throws JSONException {
		// Builds a two-level result: each top-level element holds a date and a nested list of
		// article summaries.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, ArrayList<Map<String, String>>>> zixunItems = new ArrayList<Map<String, ArrayList<Map<String, String>>>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject2 = null;
			JSONArray jsonArray2 = null;

			ArrayList<Map<String, String>> zixunList = new ArrayList<Map<String, String>>();
			Map<String, ArrayList<Map<String, String>>> tempMap = new HashMap<String, ArrayList<Map<String, String>>>();

			ArrayList<Map<String, String>> zixunDate = new ArrayList<Map<String, String>>();
			// The date is put in a map inside a one-element list because every value of the result
			// map must be a list of maps.
			Map<String, String> zixunDateMap = new HashMap<String, String>();

			jsonObject2 = jsonArray.getJSONObject(i);

			zixunDateMap.put("ZiXunDate", jsonObject2.optString("ZiXunDate"));

			zixunDate.add(zixunDateMap);

			// getJSONArray throws JSONException when the element has no ZiXunList array, and that
			// exception leaves the method, dropping the groups already built.
			jsonArray2 = jsonObject2.getJSONArray("ZiXunList");

			ArrayList<Map<String, String>> zixunList2 = new ArrayList<Map<String, String>>();

			for (int j = 0; j < jsonArray2.length(); j++) {
				Map<String, String> tempMap2 = new HashMap<String, String>();

				JSONObject jsonObject3 = jsonArray2.getJSONObject(j);

				String ShengYiQuanHuaTiID = jsonObject3
						.optString("ShengYiQuanHuaTiID");
				String HuaTiTitle = jsonObject3.optString("HuaTiTitle");
				String HuaTiImg1 = jsonObject3.optString("HuaTiImg1");
				String UpdateTime = jsonObject3.optString("UpdateTime");
				String ShortContent = jsonObject3.optString("ShortContent");

				tempMap2.put("ShengYiQuanHuaTiID", ShengYiQuanHuaTiID);
				tempMap2.put("HuaTiTitle", HuaTiTitle);
				tempMap2.put("HuaTiImg1", HuaTiImg1);
				tempMap2.put("UpdateTime", UpdateTime);
				tempMap2.put("ShortContent", ShortContent);

				zixunList2.add(tempMap2);

			}

			// Each result entry has exactly two keys: "ZiXunList" with one map per article (id,
			// title, first image, update time, short content) and "ZiXunDate" with a single map
			// holding the date.
			tempMap.put("ZiXunList", zixunList2);

			tempMap.put("ZiXunDate", zixunDate);

			zixunItems.add(tempMap);

		}

		return zixunItems;
	}

	/**
	 * Parses the web site articles.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseWebSiteArticles(InputStream is)
			throws JSONException {

		// Returns the same topic fields as parseHuaTiList plus source-site fields such as site id,
		// name, logos, source link, click and like counts.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> shangqingList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("HuaTiSource", jsonObject.optString("HuaTiSource"));
			tempMap.put("ShengYiQuanHuaTiID",
					jsonObject.optString("ShengYiQuanHuaTiID"));
			tempMap.put("HuaTiTitle", jsonObject.optString("HuaTiTitle"));
			tempMap.put("HuaTiContent", jsonObject.optString("HuaTiContent"));
			tempMap.put("HuaTiImg1", jsonObject.optString("HuaTiImg1"));

			tempMap.put("HuaTiImg2", jsonObject.optString("HuaTiImg2"));
			tempMap.put("HuaTiImg3", jsonObject.optString("HuaTiImg3"));
			tempMap.put("HuaTiImg4", jsonObject.optString("HuaTiImg4"));
			tempMap.put("HuaTiImg5", jsonObject.optString("HuaTiImg5"));

			tempMap.put("HuaTiImg6", jsonObject.optString("HuaTiImg6"));

			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("CreateTime", jsonObject.optString("CreateTime"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("IsZhiDing", jsonObject.optString("IsZhiDing"));
			tempMap.put("IsJiaJing", jsonObject.optString("IsJiaJing"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));
			tempMap.put("PingLunCount", jsonObject.optString("PingLunCount"));

			tempMap.put("WebSiteID", jsonObject.optString("WebSiteID"));
			tempMap.put("WebSiteName", jsonObject.optString("WebSiteName"));
			tempMap.put("ClickCount", jsonObject.optString("ClickCount"));
			tempMap.put("ZanCount", jsonObject.optString("ZanCount"));
			tempMap.put("SourceUrl", jsonObject.optString("SourceUrl"));
			tempMap.put("ShortContent", jsonObject.optString("ShortContent"));

			tempMap.put("WebSiteHomeUrl",
					jsonObject.optString("WebSiteHomeUrl"));
			tempMap.put("WebSiteLogoUrl",
					jsonObject.optString("WebSiteLogoUrl"));
			tempMap.put("WebSiteSmallLogoUrl",
					jsonObject.optString("WebSiteSmallLogoUrl"));

			shangqingList.add(tempMap);

		}

		return shangqingList;
	}

	/**
	 * Parses the hua ti comments.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseHuaTiComments(InputStream is)
			throws JSONException {
		// Comment rows with three image fields and author details, including company and area; the
		// rows are returned in server order.
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> huatiCommentsList = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("ShengYiQuanHuaTiPingLunID",
					jsonObject.optString("ShengYiQuanHuaTiPingLunID"));
			tempMap.put("PingLunContent", jsonObject.optString("PingLunContent"));
			tempMap.put("AccountID", jsonObject.optString("AccountID"));
			tempMap.put("PingLunImg1", jsonObject.optString("PingLunImg1"));
			tempMap.put("PingLunImg2", jsonObject.optString("PingLunImg2"));

			tempMap.put("PingLunImg3", jsonObject.optString("PingLunImg3"));

			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("niName", jsonObject.optString("niName"));

			tempMap.put("CompanyName", jsonObject.optString("CompanyName"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("AreaName", jsonObject.optString("AreaName"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("AccountName", jsonObject.optString("AccountName"));

			huatiCommentsList.add(tempMap);
		}
		return huatiCommentsList;
	}

	/**
	 * Parses the industry groups and keeps the raw json in the settings.
	 *
	 * @return the array list
	 * @throws JSONException the JSON exception
	 */
	public ArrayList<Map<String, String>> parseAndSaveGroups(InputStream is)
			throws JSONException {

		readIntoBuffer(is);

		// Mode 0 is Context.MODE_PRIVATE; the preferences file is named "settings".
		preferences = MChatApplication.getInstance().getSharedPreferences(
				"settings", 0);
		preferencesEditor = preferences.edit();

		// The raw response is stored under "industryGroup" before it is parsed, so invalid text is
		// stored as well; commit writes synchronously and blocks the calling thread until done.
		preferencesEditor.putString("industryGroup", fileText.toString());
		preferencesEditor.commit();

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> groups = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Group group = null;
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			group = new Group();

			group.mygroup = "0";
			// groupcontent keeps the element's full JSON text, and mygroup is set to "0" for every
			// group built here.
			group.groupcontent = jsonArray.optString(i);

			// Each Group is tagged with the logged-in user's id from UserSession.
			group.usercustomerid = UserSession.getInstance().userCustomerId;

			jsonObject = (JSONObject) jsonArray.get(i);
			tempMap = new HashMap<String, String>();

			String GroupID = jsonObject.optString("GroupID");
			tempMap.put("GroupID", GroupID);
			group.groupid = GroupID;

			String GroupName = jsonObject.optString("GroupName");
			tempMap.put("GroupName", GroupName);
			group.groupname = GroupName;

			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));
			tempMap.put("BigIndustryId", jsonObject.optString("BigIndustryId"));
			tempMap.put("MidIndustryId", jsonObject.optString("MidIndustryId"));
			tempMap.put("SmallIndustryId",
					jsonObject.optString("SmallIndustryId"));
			tempMap.put("GroupLogo", jsonObject.optString("GroupLogo"));

			// The returned maps carry the group and industry fields in server order.
			groups.add(tempMap);

		}

		return groups;
	}

	/**
	 * Parses the group and member data, two json arrays separated by "∫".
	 * 
	 * @return the groups under "123" and the member images under "456"
	 * @throws JSONException
	 *             the jSON exception
	 */
	public Map<String, ArrayList<Map<String, String>>> parseGroupAndMemberData(
			InputStream is) throws JSONException {

		readIntoBuffer(is);

		JSONArray jsonArray = null;
		JSONArray jsonArrayMemberImg = null;
		ArrayList<Map<String, String>> groups = new ArrayList<Map<String, String>>();

		ArrayList<Map<String, String>> membersImg = new ArrayList<Map<String, String>>();

		String fileTextString = fileText.toString();
		// The response holds two JSON arrays joined by "∫": the text before it is the group array
		// and the text after it the member-image array, e.g. "[{...}]∫[{\"memberImg\":...}]".
		String data[] = fileTextString.split("∫");
		try {
			jsonArray = new JSONArray(data[0]);
			// Both arrays are parsed in one try, so if the first fails the second is not
			// attempted.
			jsonArrayMemberImg = new JSONArray(data[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		for (int i = 0, count = jsonArray.length(); i < count; i++) {

			jsonObject = (JSONObject) jsonArray.get(i);
			tempMap = new HashMap<String, String>();

			tempMap.put("GroupID", jsonObject.optString("GroupID"));
			tempMap.put("GroupName", jsonObject.optString("GroupName"));
			tempMap.put("GroupDesc", jsonObject.optString("GroupDesc"));
			tempMap.put("GroupAddress", jsonObject.optString("GroupAddress"));
			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("BigIndustryId", jsonObject.optString("BigIndustryId"));
			tempMap.put("BigIndustryName",
					jsonObject.optString("BigIndustryName"));
			tempMap.put("MidIndustryId", jsonObject.optString("MidIndustryId"));
			tempMap.put("SmallIndustryId",
					jsonObject.optString("SmallIndustryId"));
			tempMap.put("JiaQunYanZheng", jsonObject.optString("JiaQunYanZheng"));
			tempMap.put("QunZhuUserCustomerId",
					jsonObject.optString("QunZhuUserCustomerId"));

			tempMap.put("QunGongGao", jsonObject.optString("QunGongGao"));
			tempMap.put("CreateTime", jsonObject.optString("CreateTime"));
			tempMap.put("GroupLogo", jsonObject.optString("GroupLogo"));
			// GroupAddress is written a second time with the same value, so the map is unchanged.
			tempMap.put("GroupAddress", jsonObject.optString("GroupAddress"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));
			tempMap.put("UserCustomerName",
					jsonObject.optString("UserCustomerName"));
			tempMap.put("niName", jsonObject.optString("niName"));
			tempMap.put("HeadImg", jsonObject.optString("HeadImg"));
			tempMap.put("Sex", jsonObject.optString("Sex"));
			tempMap.put("Age", jsonObject.optString("Age"));
			tempMap.put("GeRenShuoMing", jsonObject.optString("GeRenShuoMing"));
			tempMap.put("Forbid", jsonObject.optString("Forbid"));

			groups.add(tempMap);

		}

		for (int j = 0, count2 = jsonArrayMemberImg.length(); j < count2; j++) {
			jsonObject = (JSONObject) jsonArrayMemberImg.get(j);
			tempMap = new HashMap<String, String>();

			// Only the memberImg field of each image object is kept.
			tempMap.put("memberImg", jsonObject.optString("memberImg"));
			membersImg.add(tempMap);
		}

		Map<String, ArrayList<Map<String, String>>> groupMap = new HashMap<String, ArrayList<Map<String, String>>>();
		// Callers read the group rows under the key "123" and the member-image rows under "456".
		groupMap.put("123", groups);
		groupMap.put("456", membersImg);
		return groupMap;
	}

	/**
	 * Sync joined groups.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> syncJoinedGroups(InputStream is)
			throws JSONException {
		readIntoBuffer(is);

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> groups = new ArrayList<Map<String, String>>();

		// 查询数据库中已有的群
		ArrayList<Group> dbGroups = (ArrayList<Group>) GroupDBManager
				.getManager().queryGroupList(UserSession.getInstance().userCustomerId, "2");
		// The stored groups of type "2" are read before this try because the step after a
		// successful parse clears the group table; if parsing fails the table is left as it was.
		try {
			jsonArray = new JSONArray(fileText.toString());
			// 删除缓存中的群组信息
			GroupDBManager.getManager().deleteGroupTable();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Group group = null;
		JSONObject jsonObject = null;
		Map<String, String> tempMap = null;

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			group = new Group();

			group.usercustomerid = UserSession.getInstance().userCustomerId;
			// groupcontent holds the element's raw JSON text, and mygroup is "1" for every group
			// saved here.
			group.groupcontent = jsonArray.optString(i);
			group.mygroup = "1";

			jsonObject = (JSONObject) jsonArray.get(i);
			tempMap = new HashMap<String, String>();

			String GroupID = jsonObject.optString("GroupID");
			tempMap.put("GroupID", GroupID);
			group.groupid = GroupID;

			// local id taken from the current time
			group.gid = String.valueOf(System.currentTimeMillis());

			// The gid set above comes from the millisecond clock, so groups processed within the
			// same millisecond get equal gid values.
			String GroupName = jsonObject.optString("GroupName");
			tempMap.put("GroupName", GroupName);
			group.groupname = GroupName;

			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));

			String qundizhu = jsonObject.optString("QunZhuUserCustomerId");
			tempMap.put("QunZhuUserCustomerId", qundizhu);

			String GroupLogo = jsonObject.optString("GroupLogo");
			// An empty logo is replaced by "abc" in both the bean and the returned map, so neither
			// ever holds an empty logo.
			if (GroupLogo == null || GroupLogo.equals("")) {
				group.grouplogo = "abc";
				tempMap.put("GroupLogo", "abc");
			} else {
				tempMap.put("GroupLogo", GroupLogo);
				group.grouplogo = GroupLogo;
			}

			String nickName = jsonObject.optString("UserNameInGroup");
			// An empty in-group nickname is replaced by "abc" the same way, in both the bean and
			// the map.
			if (nickName == null || nickName.equals("")) {
				group.nickname = "abc";
				tempMap.put("UserNameInGroup", "abc");
			} else {
				tempMap.put("UserNameInGroup", nickName);
				group.nickname = nickName;
			}

			String UserType = jsonObject.optString("UserType");
			tempMap.put("UserType", UserType);
			group.usertype = UserType;

			// Only the first stored type "2" group is compared: a row whose GroupID equals its id
			// is skipped and neither returned nor saved here. Every other row is returned and
			// saved, and when no stored groups were found all rows are.
			if (dbGroups != null && dbGroups.size() > 0) {
				if (GroupID.equals(dbGroups.get(0).groupid)) {
					continue;
				} else {
					groups.add(tempMap);
					GroupDBManager.getManager().saveGroup(group);
				}
			} else {
				groups.add(tempMap);
				GroupDBManager.getManager().saveGroup(group);
			}
		}

		return groups;
	}

	/**
	 * Parses the group search results.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseGroupSearchResults(InputStream is)
			throws JSONException {
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> allGroups = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);

			Map<String, String> tempMap = new HashMap<String, String>();

			tempMap.put("GroupID", jsonObject.optString("GroupID"));
			tempMap.put("GroupName", jsonObject.optString("GroupName"));
			tempMap.put("UserCustomerId", jsonObject.optString("UserCustomerId"));
			tempMap.put("GroupImageUrl", jsonObject.optString("GroupImageUrl"));
			tempMap.put("GroupMemberCount",
					jsonObject.optString("GroupMemberCount"));
			tempMap.put("GroupNo", jsonObject.optString("GroupNo"));
			tempMap.put("GroupLogo", jsonObject.optString("GroupLogo"));
			tempMap.put("BigIndustryId", jsonObject.optString("BigIndustryId"));
			tempMap.put("MidIndustryId", jsonObject.optString("MidIndustryId"));
			tempMap.put("SmallIndustryId",
					jsonObject.optString("SmallIndustryId"));

			allGroups.add(tempMap);

		}

		return allGroups;
	}

	 /**
	 * Parses the visitor stats.
	 *
	 * @return the map< string, object>
	 * @throws JSONException
	 *             the jSON exception
	 */
	 public Map<String, Object> parseVisitorStats(InputStream is) throws
	 JSONException {
	 // Expects an array whose first object carries the total visit count and two nested arrays
	 // held as string values.
	 readIntoBuffer(is);
	
	 JSONArray jsonArray = null;
	 JSONArray jsonArray2 = null;
	 JSONArray jsonArray3 = null;
	
	 ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	 ArrayList<Map<String, String>> list2 = new ArrayList<Map<String,
	 String>>();
	 String totalCount = null;
	 Map<String, Object> result = new HashMap<String, Object>();
	
	 try {
	 jsonArray = new JSONArray(fileText.toString());
	
	 // 来访总数
	 totalCount = ((JSONObject) jsonArray.get(0)).optString("TotalAccessCount");
	
	 // 1.每天来访数量
	 String listStr = ((JSONObject) jsonArray.get(0)).optString("DayTotalAccessCountList");
	 // The per-day list is stored as text and parsed separately; a missing key gives "" and a
	 // JSONException, caught below.
	 jsonArray2 = new JSONArray(listStr);
	
	 // 2.来访总列表
	 String listStr2 = ((JSONObject) jsonArray.get(0)).optString("UserCustomerList");
	 jsonArray3 = new JSONArray(listStr2);
	 Logger.info("mira", "===pull=1=" + totalCount);
	 Logger.info("mira", "===pull=2=" + listStr);
	 Logger.info("mira", "===pull=3=" + listStr2);
	
	 } catch (JSONException e) {
	
	 e.printStackTrace();
	 }
	
	 // One map per day with the date and that day's visit count, in server order.
	 for (int i = 0, count = jsonArray2.length(); i < count; i++) {
	 JSONObject jsonObject2 = (JSONObject) jsonArray2.get(i);
	 Map<String, String> tempMap2 = new HashMap<String, String>();
	 tempMap2.put("DateStr", jsonObject2.optString("DateStr"));// 日期
	 tempMap2.put("DayTotalAccessCount",
	 jsonObject2.optString("DayTotalAccessCount"));// 当天来访对应的总数
	
	 Logger.info("mira", "===tempMap2=count===>>" + tempMap2.toString());
	 list.add(tempMap2);
	 }
	
	 // One map per visitor with profile, company, supply, purchase, job and relation fields, in
	 // server order.
	 for (int j = 0, count2 = jsonArray3.length(); j < count2; j++) {
	 JSONObject jsonObject3 = (JSONObject) jsonArray3.get(j);
	 Map<String, String> tempMap3 = new HashMap<String, String>();
	
	 tempMap3.put("UserCustomerId",
	 jsonObject3.optString("UserCustomerId"));
	 tempMap3.put("UserCustomerName",
	 jsonObject3.optString("UserCustomerName"));
	
	 tempMap3.put("AccountID", jsonObject3.optString("AccountID"));
	 tempMap3.put("AccountName", jsonObject3.optString("AccountName"));
	
	 tempMap3.put("niName", jsonObject3.optString("niName"));
	
	 tempMap3.put("IsCompanyUser",
	 jsonObject3.optString("IsCompanyUser"));
	
	 tempMap3.put("DeptID", jsonObject3.optString("DeptID"));
	 tempMap3.put("HeadImg", jsonObject3.optString("HeadImg"));
	 tempMap3.put("Sex", jsonObject3.optString("Sex"));
	 tempMap3.put("Age", jsonObject3.optString("Age"));
	
	 tempMap3.put("Birthday", jsonObject3.optString("Birthday"));
	 tempMap3.put("Profession", jsonObject3.optString("Profession"));
	 tempMap3.put("QianMing", jsonObject3.optString("QianMing"));
	 tempMap3.put("XingQuAiHao", jsonObject3.optString("XingQuAiHao"));
	
	 tempMap3.put("Company", jsonObject3.optString("Company"));
	
	 tempMap3.put("GeRenShuoMing",
	 jsonObject3.optString("GeRenShuoMing"));
	
	 // The server key "EMail" is stored under "Email", so readers must use the map key, not the
	 // server key.
	 tempMap3.put("Email", jsonObject3.optString("EMail"));
	
	 tempMap3.put("DeptName", jsonObject3.optString("DeptName"));
	 tempMap3.put("Country", jsonObject3.optString("Country"));
	
	 tempMap3.put("City", jsonObject3.optString("City"));
	
	 tempMap3.put("MidIndustryName",
	 jsonObject3.optString("MidIndustryName"));
	
	 tempMap3.put("SupplyInfoID", jsonObject3.optString("SupplyInfoID"));
	 tempMap3.put("SupplyInfoTitle",
	 jsonObject3.optString("SupplyInfoTitle"));
	
	 tempMap3.put("BuyInfoID", jsonObject3.optString("BuyInfoID"));
	
	 tempMap3.put("BuyInfoTitle", jsonObject3.optString("BuyInfoTitle"));
	
	 tempMap3.put("JobID", jsonObject3.optString("JobID"));
	
	 tempMap3.put("JobName", jsonObject3.optString("JobName"));
	
	 tempMap3.put("IsFriend", jsonObject3.optString("IsFriend"));
	
	 // 手机号
	 tempMap3.put("MobilePhone", jsonObject3.optString("MobilePhone"));
	
	 tempMap3.put("BgImgUrl", jsonObject3.optString("BgImgUrl"));
	
	 tempMap3.put("IsSetUp", jsonObject3.optString("IsSetUp"));
	
	 tempMap3.put("LastTime", jsonObject3.optString("LastTime"));
	
	 tempMap3.put("IsGuanZhued", jsonObject3.optString("IsGuanZhued"));
	
	 Logger.info("mira", "===tempMap2=list===>>" + tempMap3.toString());
	 list2.add(tempMap3);
	 }
	
	 // totalCount is null only when parsing failed before it was read; then the result has no
	 // "VisitorsCount" key, while the two list keys are always present.
	 if (totalCount != null) {
	 result.put("VisitorsCount", totalCount);
	 }
	 if (list != null) {
	 result.put("VisitorsCountList", list);
	 }
	 if (list2 != null) {
	 result.put("VisitorsInfo", list2);
	 }
	
	 return result;
	 }



	/**
	 * Parses the info detail.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseInfoDetail(InputStream is) {
		readIntoBuffer(is);

		JSONObject jsonObject = null;
		try {
			// The response must be a JSON object whose "InfoDetail" field holds the detail record.
			jsonObject = new JSONObject(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		ArrayList<Map<String, String>> groupsContentList = new ArrayList<Map<String, String>>();

		Map<String, String> tempMap = new HashMap<String, String>();

		// The nested record is parsed again with fastjson; its getString returns null for absent
		// keys, so unlike the optString parsers these map values can be null.
		com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(jsonObject
				.optString("InfoDetail"));
		tempMap.put("InfoId", jsonObject2.getString("InfoId"));
		tempMap.put("GroupId", jsonObject2.getString("GroupId"));
		tempMap.put("InfoContent", jsonObject2.getString("InfoContent"));
		tempMap.put("UserCustomerId", jsonObject2.getString("UserCustomerId"));
		tempMap.put("FileUrl", jsonObject2.getString("FileUrl"));

		tempMap.put("FileUrl2", jsonObject2.getString("FileUrl2"));
		tempMap.put("FileUrl3", jsonObject2.getString("FileUrl3"));
		tempMap.put("FileUrl4", jsonObject2.getString("FileUrl4"));
		tempMap.put("FileUrl5", jsonObject2.getString("FileUrl5"));
		tempMap.put("FileUrl6", jsonObject2.getString("FileUrl6"));

		tempMap.put("CreateTime", jsonObject2.getString("CreateTime"));
		tempMap.put("UserCustomerName",
				jsonObject2.getString("UserCustomerName"));
		tempMap.put("HeadImg", jsonObject2.getString("HeadImg"));
		tempMap.put("niName", jsonObject2.getString("niName"));
		// The result always holds exactly one map, taken from the single detail record.
		groupsContentList.add(tempMap);

		return groupsContentList;
	}

	/**
	 * Parses the user list.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseUserList(InputStream is)
			throws JSONException {
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		// One map per user with type, names, head image, company, profession, sex, age,
		// description and department name.
		for (int j = 0, count2 = jsonArray.length(); j < count2; j++) {
			JSONObject jsonObject3 = (JSONObject) jsonArray.get(j);
			Map<String, String> tempMap3 = new HashMap<String, String>();

			tempMap3.put("UserType", jsonObject3.optString("UserType"));

			tempMap3.put("UserCustomerId",
					jsonObject3.optString("UserCustomerId"));
			tempMap3.put("UserCustomerName",
					jsonObject3.optString("UserCustomerName"));
			tempMap3.put("niName",
					jsonObject3.optString("niName")
					);
			tempMap3.put("HeadImg", jsonObject3.optString("HeadImg"));

			tempMap3.put("Company", jsonObject3.optString("Company"));
			tempMap3.put("Profession", jsonObject3.optString("Profession"));
			tempMap3.put("Sex", jsonObject3.optString("Sex"));
			tempMap3.put("Age", jsonObject3.optString("Age"));
			tempMap3.put("GeRenShuoMing",
					jsonObject3.optString("GeRenShuoMing"));

			tempMap3.put("DeptName", jsonObject3.optString("DeptName"));

			list.add(tempMap3);
		}

		return list;
	}

	/**
	 * 保存新消息.
	 * 
	 * @return 0 if the response could not be parsed, otherwise 1
	 * @throws JSONException
	 *             the jSON exception
	 */
	public int saveReceivedMessages(InputStream is) throws JSONException {

		readIntoBuffer(is);

		JSONObject jsonObject = null;
		JSONArray messagesArray = null;

		try {
			jsonObject = new JSONObject(fileText.toString());
			// The messages must sit in a "data" array; if the text is not a JSON object or "data"
			// is missing or not an array, the method returns 0 before saving anything.
			messagesArray = jsonObject.getJSONArray("data");

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}

		com.galvanix.ichat.bean.Message message;
		RequestMessage requestMsg;

		for (int i = 0, count = messagesArray.length(); i < count; i++) {
			JSONObject messageStr = messagesArray.getJSONObject(i);

			// Type "100" records go to the request-message table; every other type is stored as a
			// chat message.
			if (messageStr.optString("type").equals("100")) {
				requestMsg = new RequestMessage();

				requestMsg.content = messageStr.optString("content");
				requestMsg.file = messageStr.optString("file");
				requestMsg.createTime = messageStr.optString("timestamp");
				requestMsg.sendUserCustomId = messageStr
						.optString("usercustomerid");
				requestMsg.type = messageStr.optString("type");
				requestMsg.sendheadimg = messageStr.optString("headimg");
				requestMsg.gid = messageStr.optString("mid");
				// The receiver fields are filled from the logged-in user in UserSession, not from
				// the record.
				requestMsg.receiverUserCustomId = UserSession.getInstance().userCustomerId;
				requestMsg.fileType = messageStr.optString("fileType");
				requestMsg.receiver = UserSession.getInstance().userCustomerName;

				requestMsg.sender = messageStr.optString("sender");
				// Request messages start with status "0".
				requestMsg.status = "0";

				// 保存
				RequestMessageDBManager.getManager().saveMessage(requestMsg);
			} else {// 消息

				// 将收到的消息组装成message
				message = new com.galvanix.ichat.bean.Message();
				message.content = messageStr.optString("content");
				message.file = messageStr.optString("file");
				message.createTime = messageStr.optString("timestamp");
				message.usercustomerid = messageStr.optString("usercustomerid");
				message.type = messageStr.optString("type");
				message.headimg = messageStr.optString("headimg");
				message.gid = messageStr.optString("mid");
				message.receivercustomerid = UserSession.getInstance().userCustomerId;
				message.receiver_headimg = UserSession.getInstance().headImg;
				message.receiver_niname = UserSession.getInstance().nickName;
				message.fileType = messageStr.optString("fileType");
				message.receiver = UserSession.getInstance().userCustomerName;

				message.sender = messageStr.optString("sender");

				message.niname = messageStr.optString("niname");
				message.title = messageStr.optString("title");

				// 默认都为未读
				message.status = "0";

				// endsWith matches any type ending in "16", such as "16" or "116"; the content is
				// parsed as JSON, its "user" field as another object, and "account" is copied. A
				// parse failure is printed and the account stays unset, and the message is still
				// saved.
				if (message.type.endsWith("16")) {
					try {
						JSONObject userObj = new JSONObject(message.content);
						JSONObject userObjNew = new JSONObject(
								userObj.optString("user"));
						message.senderSecretAccount = userObjNew
								.optString("account");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 保存消息，更新数据库
				MessageDBManager.getManager().saveMessage(message);

				// Type "2" messages with title "1" or "3" change the user's company state; title
				// "2" and other titles only save the message.
				if (message.type.trim().equals("2")
						&& !(message.title == null)) {

					if (message.title.equals("1")) {

						// Title "1": the session is marked as joined to a company and companyName
						// takes the message content.
						UserSession.getInstance().isJoinCompany = "1";
						UserSession.getInstance().isCompanyUser = "0";
						UserSession.getInstance().companyName = message.content;
						// new Handler() needs a Looper on the calling thread, so this branch must
						// run on a thread that has one.
						NetworkTaskManager.getInstance().requestGroupData(
								ApiUrls.COMPANY_STATE_URL + UserSession.getInstance().userCustomerId,
								new Handler(),
								"1");

					}
					if (message.title.equals("2")) {
					}
					if (message.title.equals("3")) {

						// Title "3": companyName is reset to a fixed text and the company-related
						// data below is cleared.
						UserSession.getInstance().companyName = "未加入任何公司";

						// Only the first stored type "2" group is used; the messages whose sender
						// is that group id are deleted.
						ArrayList<Group> groups = (ArrayList<Group>) GroupDBManager
								.getManager().queryGroupList(
										UserSession.getInstance().userCustomerId, "2");

						if (groups != null && groups.size() > 0) {
							MessageDBManager
									.getManager()
									.deleteBySender(groups.get(0).groupid);
						}

						UserDetail ud = UserDetailDBManager.getManager()
								.getCurrentUser();

						// The stored current-user record is updated with the new flags and written
						// back with insert, when one exists.
						if (ud != null) {
							ud.IsCompanyUser = "1";
							ud.IsJoinCompany = "0";

							UserDetailDBManager.getManager().insert(ud);
						}
						UserSession.getInstance().isCompanyUser = "1";
						UserSession.getInstance().isJoinCompany = "0";
						// After the session and user record are updated, the company group is
						// deleted and group data is requested with "0", where title "1" passes
						// "1".
						GroupDBManager.getManager().deleteCompanyGroup();
						NetworkTaskManager.getInstance().requestGroupData(
								ApiUrls.COMPANY_STATE_URL + UserSession.getInstance().userCustomerId,
								new Handler(), "0");
					}
				}
			}

		}

		// The sound is played once per batch whenever the "data" array was non-empty, including
		// when every record was a request message.
		if (messagesArray.length() > 0) {
			GlobalMediaPlayer.getPlayer().playMessageSound();
		}

		// 1 means the batch parsed and each record was handed to its database manager.
		return 1;
	}

	/**
	 * Parses the group list.
	 * 
	 * @return the array list
	 * @throws JSONException
	 *             the jSON exception
	 */
	public ArrayList<Map<String, String>> parseGroupList(InputStream is)
			throws JSONException {
		readIntoBuffer(is);

		JSONArray jsonArray = null;

		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		// One map per group with id, name, owner-side user id, images, description, notice, member
		// count, number, logo and group type.
		for (int j = 0, count2 = jsonArray.length(); j < count2; j++) {
			JSONObject jsonObject3 = (JSONObject) jsonArray.get(j);
			Map<String, String> tempMap3 = new HashMap<String, String>();

			tempMap3.put("GroupID", jsonObject3.optString("GroupID"));

			tempMap3.put("GroupName", jsonObject3.optString("GroupName"));
			tempMap3.put("UserCustomerId",
					jsonObject3.optString("UserCustomerId"));
			tempMap3.put("GroupImageUrl",
					jsonObject3.optString("GroupImageUrl"));
			tempMap3.put("GroupDesc", jsonObject3.optString("GroupDesc"));
			tempMap3.put("QunGongGao", jsonObject3.optString("QunGongGao"));

			tempMap3.put("GroupMemberCount",
					jsonObject3.optString("GroupMemberCount"));
			tempMap3.put("GroupNo", jsonObject3.optString("GroupNo"));
			tempMap3.put("GroupLogo", jsonObject3.optString("GroupLogo"));

			tempMap3.put("GroupType", jsonObject3.optString("GroupType"));

			list.add(tempMap3);
		}

		return list;
	}

	/**
	 * Parses the ying xiao list.
	 * 
	 * @return the array list, or null for an empty response
	 */
	public ArrayList<Map<String, String>> parseYingXiaoList(InputStream is) {
		readIntoBuffer(is);

		ArrayList<Map<String, String>> yingxiaos = new ArrayList<Map<String, String>>();

		JSONArray jsonArray = null;

		try {
			// An empty response, which includes a failed read, returns null rather than an empty
			// list, so callers must check for null.
			if (fileText.length() <= 0) {
				return null;
			}
			jsonArray = new JSONArray(fileText.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		for (int i = 0, count = jsonArray.length(); i < count; i++) {
			// Each element has its own try, so an element that is not an object is printed and
			// skipped while the rest are still added.
			try {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				tempMap.put("YingXiaoInfoID",
						jsonObject.optString("YingXiaoInfoID"));
				tempMap.put("txtTitle", jsonObject.optString("txtTitle"));
				tempMap.put("Img1", jsonObject.optString("Img1"));

				tempMap.put("AccountID", jsonObject.optString("AccountID"));
				tempMap.put("UserCustomerId",
						jsonObject.optString("UserCustomerId"));
				tempMap.put("UpdateTime", jsonObject.optString("UpdateTime"));
				tempMap.put("txtJianJie", jsonObject.optString("txtJianJie"));

				yingxiaos.add(tempMap);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return yingxiaos;
	}

	/**
	 * Parses the industries and caches the raw json.
	 * 
	 * @return the array list
	 */
	public ArrayList<Map<String, String>> parseIndustryCache(InputStream is) {
		readIntoBuffer(is);

		JSONArray jsonArray = null;
		ArrayList<Map<String, String>> industries = new ArrayList<Map<String, String>>();
		try {
			Logger.error("Baiyun", "进入行业缓存方法------------");
			// Logged before and after parsing; the raw text is cached as "select_industry.json"
			// only when it parsed as a JSON array.
			jsonArray = new JSONArray(fileText.toString());
			JsonCache.saveJson(fileText.toString(), "select_industry.json");

		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			Logger.error("Baiyun", "进入行业缓存方法2------------");
			for (int i = 0, count = jsonArray.length(); i < count; i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, String> tempMap = new HashMap<String, String>();

				// The server uses short keys: "m" becomes MidIndustryId, "n" MidIndustryName and
				// "b" BigIndustryId, and each entry starts with isChecked "0".
				tempMap.put("MidIndustryId", jsonObject.optString("m"));
				tempMap.put("MidIndustryName", jsonObject.optString("n"));
				tempMap.put("BigIndustryId", jsonObject.optString("b"));
				tempMap.put("isChecked", "0");

				industries.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return industries;

	}

}
