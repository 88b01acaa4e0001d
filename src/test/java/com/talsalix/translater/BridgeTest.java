/*
 * Robolectric tests of the bridge classes. They check how a BatchCall files results into the Batch
 * it names by id and survives a Parcel. They also check how an Invoker maps a status string to
 * ResultStatus, calls an @Exposed static method by reflection and logs each finish. The static
 * received field captures the arguments of the last exposed call for the assertions.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import app.bridge.Batch;
import app.bridge.BatchCall;
import app.bridge.ErrorCode;
import app.bridge.Exposed;
import app.bridge.Invoker;
import app.bridge.ResultStatus;
import app.sdk.api.core.js.Bridge;
import app.sdk.api.core.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    public static List<Object> received;

    @Exposed
    public static void done(ResultStatus status, String text, Integer count) {
        received = Arrays.asList(status, text, count);
    }

    @Exposed
    public static void statusOnly(ResultStatus status) {
        received = Arrays.asList((Object) status);
    }

    @Test
    public void batchCallRecordsOneEntryIntoItsBatchAndSurvivesAParcel() {
        Batch batch = new Batch();
        assertSame(batch, Batch.findById(batch.id));
        assertNull(Batch.findById(batch.id + 1000));

        BatchCall call = new BatchCall("callback", batch.id);
        // Only the first addToBatch of a call is recorded: the second, with INVOCATION_FAILED,
        // leaves the size at 1.
        call.addToBatch(ErrorCode.METHOD_NOT_FOUND, "detail", 7);
        call.addToBatch(ErrorCode.INVOCATION_FAILED, "again");
        assertEquals(1, batch.results.size());
        ArrayList<Object> entry = batch.results.get(0);
        assertEquals(ResultStatus.ERROR, entry.get(0));
        assertEquals(ErrorCode.METHOD_NOT_FOUND, entry.get(1));
        // An entry holds the status, the error code, then an array of the callback text followed
        // by the extra arguments, here "callback", "detail", 7.
        assertArrayEquals(new Object[]{"callback", "detail", 7}, (Object[]) entry.get(2));

        // A call with empty callback text adds nothing. A call naming an unknown batch also adds
        // nothing and logs the missing id under the SDK tag.
        new BatchCall("", batch.id).addToBatch(ErrorCode.CLASS_NOT_FOUND);
        assertEquals(1, batch.results.size());
        new BatchCall("lost", batch.id + 1000).addToBatch(ErrorCode.CLASS_NOT_FOUND);
        assertEquals("Couldn't get batch with id: " + (batch.id + 1000), ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);

        Parcel parcel = Parcel.obtain();
        call.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BatchCall copy = BatchCall.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("callback", copy.text);
        assertEquals(batch.id, copy.batchId);
        assertTrue(copy.queued);
    }

    public static Invoker invoker(String name, Class<?>... parameters) throws Exception {
        Invoker invoker = new Invoker();
        invoker.name = name;
        invoker.method = BridgeTest.class.getMethod(name, parameters);
        return invoker;
    }

    @Test
    public void invokerCallsTheExposedMethodWithTheStatusFirstAndTellsTheBridge() throws Exception {
        // The first argument is a status name, turned into a ResultStatus and passed ahead of the
        // rest, so done receives OK, "text", 3.
        invoker("done", ResultStatus.class, String.class, Integer.class).invoke("OK", "text", 3);
        assertEquals(Arrays.asList(ResultStatus.OK, "text", 3), received);
        assertEquals("Invoke finished: done", ShadowLog.getLogsForTag(Bridge.TAG).get(0).msg);

        // A null argument array still calls the method with the status alone.
        invoker("statusOnly", ResultStatus.class).invoke("ERROR", (Object[]) null);
        assertEquals(Arrays.asList((Object) ResultStatus.ERROR), received);

        received = null;
        try {
            // The lower-case "ok" is rejected before the method runs, yet the bridge is still
            // told, which makes three finish logs in all.
            invoker("statusOnly", ResultStatus.class).invoke("ok");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertNull(received);
        assertEquals("Illegal status", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
        assertEquals(3, ShadowLog.getLogsForTag(Bridge.TAG).size());
    }
}
