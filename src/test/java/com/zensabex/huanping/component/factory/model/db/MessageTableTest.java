/*
 * Sets DBFlow up with the app's database holder, saves one Message twice and loads a fresh Message
 * with the same id. The second save changes content and status, and the read-back shows those
 * values while keeping every field set before, so saving an existing id updates its row. Fields
 * never set read back as defaults (isObtain false, getItemCodeTwoLevel null), and an id never
 * saved does not exist.
 */
package com.zensabex.huanping.component.factory.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Message table: a saved message reads back whole by its id, and a second save updates it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageTableTest {

    @Test
    public void aSavedMessageReadsBackByItsId() {
        // as BaseApplication.init() sets DBFlow up
        FlowManager.init(RuntimeEnvironment.getApplication(), new AppDatabase.Holder());
        ModelAdapter<Message> messages = FlowManager.getInstanceAdapter(Message.class);

        Message message = new Message();
        message.setId("m1");
        message.setContent("first");
        message.setType(2);
        // A fixed millisecond value, so the Date can be compared exactly after the round trip.
        message.setCreateAt(new Date(1600000000000L));
        message.timeLen = "35";
        message.setNotice(true);
        message.setTaskId("t7");
        message.setItemCodeOneLevel("A,B");
        message.setTaskRedState(true);
        assertTrue(messages.save(message));
        message.setContent("second");
        message.setStatus(1);
        assertTrue(messages.save(message));

        // A fresh object with only the id set; load fills the rest from the row with that id.
        Message read = new Message();
        read.setId("m1");
        assertTrue(messages.exists(read));
        messages.load(read);
        assertEquals("second", read.getContent());
        assertEquals(2, read.getType());
        assertEquals(1, read.getStatus());
        assertEquals(new Date(1600000000000L), read.getCreateAt());
        assertEquals("35", read.timeLen);
        assertTrue(read.isNotice());
        assertFalse(read.isObtain());
        assertEquals("t7", read.getTaskId());
        assertEquals("A,B", read.getItemCodeOneLevel());
        assertNull(read.getItemCodeTwoLevel());
        assertTrue(read.isTaskRedState());

        Message other = new Message();
        other.setId("m2");
        assertFalse(messages.exists(other));
    }
}
