package com.s.storage;

public interface KeyValueStorage {

	void store(String value, String key);

	String retrieve(String key);
}
