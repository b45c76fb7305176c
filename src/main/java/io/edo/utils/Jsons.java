/*
 * Wraps a single lazily created Gson that serialises and deserialises app objects, with custom
 * serializers registered for Realm's RealmObject, RealmResults and RealmList. Every public method
 * returns null for null input. It also returns null after printing the stack trace when Gson
 * throws, so a null result does not say which case happened. The Realm serializers first copy
 * managed objects out of their Realm, then pass the detached copies to a new default Gson.
 */
package io.edo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Jsons {
	
	/**
	 * Set up once in the constructor and shared by every method of the singleton.
	 */
	Gson gson;
	
	private static Jsons instance;
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static Jsons getInstance() {
		if (instance == null)
			instance = new Jsons();
		
		return instance;
	}
	
	private Jsons() {
        // The Realm serializers are inner classes, so they are created here from the instance
        // being built.
        gson = new GsonBuilder()
                .registerTypeAdapter(RealmObject.class, new RealmObjectSerializer())
                .registerTypeAdapter(RealmResults.class, new RealmResultsSerializer())
                .registerTypeAdapter(RealmList.class, new RealmListSerializer())
                .create();
    }
	
	public String serialize(Object object) {
		if (object == null)
			return null;
		try {
			return gson.toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public JsonElement serializeToJSONObject(Object object) {
		if (object == null)
			return null;
		try {
			return gson.toJsonTree(object);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public  <E> JsonElement serializeToJSONArray(List<E> listObject) {
		if (listObject == null)
			return null;
		
		try {
			return gson.toJsonTree(listObject);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	
	public <E> E deserialize(String json, Class<E> valueType) {
		if (json == null)
			return null;
		try {
			return gson.fromJson(json, valueType);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * valueType is an array class such as Item[].class, which lets Gson build the array directly
	 * without an erased List type.
	 */
	public <E> E[] deserializeList(String json, Class<E[]> valueType) {
		if (json == null)
			return null;
		try {
			return gson.fromJson(json, valueType);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public <E> E deserialize(JsonElement jsonObject, Class<E> valueType) {
		if (jsonObject == null)
			return null;
		try {
			return gson.fromJson(jsonObject, valueType);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public <E> E[] deserializeList(JsonElement jsonArray, Class<E[]> valueType) {
		if (jsonArray == null)
			return null;
		
		try {
			return gson.fromJson(jsonArray, valueType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Parses into a raw Map. With Gson's defaults, nested objects become maps and JSON numbers
	 * come back as Double.
	 */
	public Map deserialize(String json) {
		if (json == null)
			return null;
		
		return deserialize(json, Map.class);
	}
	
	//////Realm Serializers/////
	public class RealmObjectSerializer implements JsonSerializer<RealmObject> {
		@Override
		public JsonElement serialize(RealmObject realmObject, Type typeOfSrc, JsonSerializationContext context) {
			// A managed object, one that has a Realm, is first copied into a detached object so
			// its fields can be read outside Realm. Unmanaged objects are used as they are.
			if (realmObject.getRealm()!=null)
				realmObject = realmObject.getRealm().copyFromRealm(realmObject);
			// A plain Gson serialises the copy, so the custom adapters above do not apply to
			// nested values.
			Gson gson = new Gson();
			return gson.toJsonTree(realmObject);
		}
	}
	
	public class RealmResultsSerializer implements JsonSerializer<RealmResults> {
		@Override
		public JsonElement serialize(RealmResults realmObjects, Type typeOfSrc, JsonSerializationContext context) {
			// Collects detached copies into an ordinary list before serialising. When Lists.size
			// reports 0, the result is an empty JSON array.
			List list = new ArrayList();
			if (Lists.size(realmObjects)>0) {
				Iterator i = realmObjects.iterator();
				while (i.hasNext()) {
					Object o = i.next();
					// Elements that are not a RealmObject are added to the list unchanged.
					if (o instanceof RealmObject) {
						RealmObject realmObject = (RealmObject)o;
						if (realmObject.getRealm()!=null)
							realmObject = realmObject.getRealm().copyFromRealm(realmObject);
						o = realmObject;
					}
					list.add(o);
				}
			}
	
			Gson gson = new Gson();
			return gson.toJsonTree(list);
		}
	}
	
	public class RealmListSerializer implements JsonSerializer<RealmList> {
		@Override
		public JsonElement serialize(RealmList realmObjects, Type typeOfSrc, JsonSerializationContext context) {
			// Works the same way as RealmResultsSerializer, but for a RealmList.
			List list = new ArrayList();
			if (Lists.size(realmObjects)>0) {
				Iterator i = realmObjects.iterator();
				while (i.hasNext()) {
					Object o = i.next();
					if (o instanceof RealmObject) {
						RealmObject realmObject = (RealmObject)o;
						if (realmObject.getRealm()!=null)
							realmObject = realmObject.getRealm().copyFromRealm(realmObject);
						o = realmObject;
					}
					list.add(o);
				}
			}
			
			Gson gson = new Gson();
			return gson.toJsonTree(list);
		}
	}
}
