/*
 * Writes and reads tagged records in a Parcel. Each record starts with an int length and an int
 * id: startRecord writes a placeholder length, and endRecord patches in the byte count measured
 * from the header start, so a reader can hop from header to header. Reading walks these headers
 * forward from scanPosition, which is kept between calls, so ids must be sought in the order they
 * were written. createChild hands out a nested cursor bounded to the current region.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class ParcelCursor extends ParcelReaderBase {

	public final Parcel parcel;
	/**
	 * Header start offset for each record id; a repeated id overwrites the earlier entry.
	 */
	public final SparseIntArray markPositions = new SparseIntArray();
	public int currentMark = -1;
	public final int startPosition;
	public final int endPosition;
	public final String prefix;
	public int scanPosition = 0;

	public ParcelCursor(Parcel source) {
		this(source, source.dataPosition(), source.dataSize(), "");
	}

	public ParcelCursor(Parcel source, int startPos, int endPos, String prefix) {
		this.parcel = source;
		this.startPosition = startPos;
		this.endPosition = endPos;
		this.scanPosition = startPosition;
		this.prefix = prefix;
	}

	/**
	 * Finishes the current record by writing its length at its start.
	 */
	@Override
	public void endRecord() {
		// Example: record id 7 holding one int, starting at offset 0: the header 0,7 and then the
		// value end at offset 12, so 12 is written at offset 0 and the position goes back to 12.
		if (currentMark >= 0) {
			int start = markPositions.get(currentMark);
			int end = parcel.dataPosition();
			parcel.setDataPosition(start);
			parcel.writeInt(end - start);
			parcel.setDataPosition(end);
		}
	}

	/**
	 * Mark for a record
	 * @param id
	 */
	@Override
	public void startRecord(int id) {
		endRecord();
		currentMark = id;
		markPositions.put(id, parcel.dataPosition());
		writeInt(0);
		writeInt(id);
	}

	/**
	 * Write an integer
	 * @param id
	 */
	@Override
	public void writeInt(int id) {
		parcel.writeInt(id);
	}

	// Scans the record headers for the given id; returns the position after its header or -1.
	public final int findTagPosition(int id) {
		// Each header's length, counted from the header start, lands on the next header; on a
		// match the parcel position is just past the id, where the record's data begins.
		while (scanPosition < endPosition) {
			parcel.setDataPosition(scanPosition);
			int len = parcel.readInt();
			int save = parcel.readInt();
			scanPosition += len;
			if (save == id) {
				return parcel.dataPosition();
			}
		}

		return -1;
	}

	@Override
	public boolean seekToRecord(int id) {
		int save = findTagPosition(id);
		if (save == -1) {
			return false;
		} else {
			parcel.setDataPosition(save);
			return true;
		}
	}

	@Override
	public byte[] readBytes() {
		int len = parcel.readInt();
		if (len < 0) {
			return null;
		}

		byte[] data = new byte[len];
		parcel.readByteArray(data);
		return data;
	}

	@Override
	public void writeBytes(byte[] value) {
		// A length of -1 stands for null, and readBytes turns it back into null; otherwise the
		// leading length lets readBytes size its buffer before reading the array.
		if (value != null) {
			parcel.writeInt(value.length);
			parcel.writeByteArray(value);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	@Override
	public void writeString(String value) {
		parcel.writeString(value);
	}

	@Override
	public ParcelReaderBase createChild() {
		int sstart = parcel.dataPosition();
		int end;
		// Before any seek the child spans to this cursor's end; after a successful seek
		// scanPosition is the end of the found record, so the child stops there. Each level of
		// nesting adds two spaces to the prefix.
		if (scanPosition == startPosition) {
			end = endPosition;
		} else {
			end = scanPosition;
		}

		return new ParcelCursor(parcel, sstart, end, prefix + "  ");
	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		return parcel.readParcelable(ParcelCursor.class.getClassLoader());
	}

	@Override
	public void writeParcelable(Parcelable parcelable) {
		parcel.writeParcelable(parcelable, 0);
	}
}
