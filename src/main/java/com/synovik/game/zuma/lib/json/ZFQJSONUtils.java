package com.synovik.game.zuma.lib.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text to plain Java values: objects become Maps, arrays Lists, whole numbers Long, other
 * numbers Double, plus String, Boolean and null.
 */
public class ZFQJSONUtils {

	/** The top-level JSON array of the text, as a List (its objects as Maps). */
	@SuppressWarnings("unchecked")
	public static List<Object> listFromJSONString(String json) {
		return (List<Object>) toJava(new JsonReader().parse(json));
	}

	private static Object toJava(JsonValue v) {
		switch (v.type()) {
		case object: {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (JsonValue c = v.child; c != null; c = c.next) {
				map.put(c.name, toJava(c));
			}
			return map;
		}
		case array: {
			List<Object> list = new ArrayList<Object>();
			for (JsonValue c = v.child; c != null; c = c.next) {
				list.add(toJava(c));
			}
			return list;
		}
		case stringValue:
			return v.asString();
		case longValue:
			return v.asLong();
		case doubleValue:
			return v.asDouble();
		case booleanValue:
			return v.asBoolean();
		default:
			return null;
		}
	}
}
