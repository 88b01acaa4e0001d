/*
 * Records one call into a registered batch at most once, and carries its text, queued flag and
 * batch id across Android parcels. addToBatch looks up the batch by id and appends a row of
 * status, type and message to the batch's results.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import app.sdk.api.core.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class BatchCall implements Parcelable
{
	public int batchId;
	public String text;
	public boolean queued;

	public BatchCall(String text, int batchId)
	{
		this.text = text;
		this.batchId = batchId;
	}

	public void addToBatch(Enum type, Object... data)
	{
		if(!queued && text != null && text.length() != 0)
		{
			// Set before the batch lookup, so a missing batch still leaves this call marked as
			// queued, and later calls do nothing.
			queued = true;
			ArrayList<Object> message = new ArrayList<>();
			message.addAll(Arrays.asList(data));
			// The text goes first, so data (1, 2) gives the message {text, 1, 2}.
			message.add(0, text);

			Batch batch = Batch.findById(batchId);
			if(batch == null)
			{
				Logger.error("Couldn't get batch with id: " + batchId);
				return;
			}
			
			Object[] messageArray = message.toArray();

			if(batch.results == null)
				batch.results = new ArrayList<>();

			ArrayList<Object> callData = new ArrayList<>();
			callData.add(0, ResultStatus.ERROR);
			// data[i][0] = ResultStatus
			// data[i][1] = Enum
			// data[i][2] = Object[] 

			callData.add(1, type);
			callData.add(2, messageArray);

			batch.results.add(callData);
		}
	}

	// ====================
	// Methods for Parcelable
	// ====================

	@Override
	public int describeContents() {
		return 45678;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order of these writes must match the order of the reads in the Parcel constructor.
		out.writeString(text);
		out.writeByte((byte) (queued ? 1 : 0));
		out.writeInt(this.batchId);
	}

	public static final Parcelable.Creator<BatchCall> CREATOR = new BatchCreator();

	public BatchCall(Parcel in)
	{
		text = in.readString();
		queued = in.readByte() != 0;
		batchId = in.readInt();
	}
}
