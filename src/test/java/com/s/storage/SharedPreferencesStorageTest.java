package com.s.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesStorageTest {

    @Test
    public void storedValuesComeBackFromTheSharedPreferencesFile() {
        KeyValueStorage storage = new SharedPreferencesStorage(RuntimeEnvironment.getApplication());
        assertNull(storage.retrieve("reader"));
        storage.store("A-42", "reader");

        KeyValueStorage reopened = new SharedPreferencesStorage(RuntimeEnvironment.getApplication());
        assertEquals("A-42", reopened.retrieve("reader"));
    }
}
