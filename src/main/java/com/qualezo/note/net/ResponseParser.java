/*
 * Turns JSON text into objects with a Gson instance the caller supplies: one object by class, or a
 * list, either by decoding a typed array in one step or by walking a JSON array and decoding each
 * element on its own.
 */
package com.qualezo.note.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseParser<T> {

	T parse(Gson gson, String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * The list returned here is backed by the decoded array, so it has a fixed size and cannot
	 * grow or shrink.
	 */
	public <T> List<T> parseList(Gson gson, String json, Class<T[]> clazz) {
		return Arrays.asList(gson.fromJson(json, clazz));
	}

	/**
	 * Builds an ArrayList one element at a time, so the returned list can be changed; fails if the
	 * JSON root is not an array.
	 */
	public <T> List<T> parseList2(Gson gson, String json, Class<T> clazz) {
		List<T> list = new ArrayList<>();
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		for (final JsonElement elem : array) {
			list.add(gson.fromJson(elem, clazz));
		}
		return list;
	}
}
