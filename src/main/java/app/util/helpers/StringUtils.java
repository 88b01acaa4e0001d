/*
 * Collects static helpers that share no state. They cover small arithmetic formulas, string and
 * StringBuilder joins in a fixed order, and thin wrappers around Parcel, Log, XmlPullParser and
 * the classes zzbae, zzbuy, zzdtn, zzfm and zzfo. Helpers that take an int first argument use it
 * only as the new StringBuilder's initial capacity, never as text. Helpers that receive a
 * StringBuilder append to it and return its whole contents, so any earlier text is included.
 */
package app.util.helpers;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewAccess;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbae;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzfo;

import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
   /**
    * Subtracts inMin, multiplies by mScale, then adds inMax; for example, (5, 2, 3, 1) gives (5 -
    * 2) * 3 + 1 = 10.
    */
   public static float mapRange( float inValue, float inMin, float mScale, float inMax ) {
      return (inValue - inMin) * mScale + inMax;
   }

   /**
    * Uses int arithmetic, so large inputs wrap silently; for example, (2, 3, 1, 4) gives (2 * 3 +
    * 1) * 4 = 28.
    */
   public static int scaleAndOffset( int factor, int step, int advance, int value ) {
      return (factor * step + advance)*value;
   }

   /**
    * A null index becomes "null", which has length 4; an index of 1234 with factor 2 gives 4 + 2 =
    * 6.
    */
   public static int textLengthOffset ( Object index, int factor ) {
      return String.valueOf(index).length() + factor;
   }

   /**
    * Passes message and cause to zzbae.zzc, then returns a new RemoteException that carries
    * neither; the caller must throw it.
    */
   public static RemoteException remoteError ( String message, Throwable cause ) {
      zzbae.zzc(message, cause);
      return new RemoteException();
   }
   /**
    * Reads one strong binder, wraps it as an IObjectWrapper and then recycles the parcel, so the
    * caller must not use the parcel afterwards.
    */
   public static IObjectWrapper readBinderWrapper( Parcel parcel ) {
      IBinder binder = parcel.readStrongBinder();
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
      parcel.recycle();
      return wrapper;
   }
   /**
    * Creates a zzbuy from value and executor, passes it with label to zzdtn.zza, and returns that
    * same instance.
    */
   public static zzbuy createFuture ( Object value, Executor executor, String label ) {
      zzbuy future = new zzbuy<>(value, executor);
      zzdtn.zza(future, label);
      return future;
   }

   /**
    * segment only sizes the builder, so (16, "id=", 7) returns "id=7".
    */
   public static String joinStringInt( int segment, String marker, int index ) {
      return new StringBuilder(segment)
              .append(marker)
              .append(index)
              .toString();
   }

   /**
    * Appends marker, index, marker2 and index2 in that order.
    */
   public static String joinMixedFive( int segment, String marker, int index,String marker2, int index2 ) {
      return new StringBuilder(segment)
              .append(marker)
              .append(index)
              .append(marker2)
              .append(index2)
              .toString();
   }

   public static String joinTwoStrings( int segment, String firstPart, String secondPart ) {
      return new StringBuilder(segment)
              .append(firstPart)
              .append(secondPart)
              .toString();
   }

   public static String joinThreeStrings( int segment, String firstPart, String secondPart, String appended ) {
      return new StringBuilder(segment)
              .append(firstPart)
              .append(secondPart)
              .append(appended)
              .toString();
   }

   public static String joinFourStrings( int segment, String firstPart, String secondPart, String appended, String marker ) {
      return new StringBuilder(segment)
              .append(firstPart)
              .append(secondPart)
              .append(appended)
              .append(marker)
              .toString();
   }

   /**
    * The label from RecyclerViewAccess.exceptionLabel stays in the caller's builder after this
    * returns.
    */
   public static String appendExceptionLabel( RecyclerView recyclerView, StringBuilder builder ) {
      builder.append(RecyclerViewAccess.exceptionLabel(recyclerView));
      return builder.toString();
   }
   /**
    * String concatenation turns a null marker into "null"; ("n", 3) gives "n3".
    */
   public static String concatInt( String marker, int segment ) {
      return marker + segment;
   }

   public static String concatObject( String marker, Object index ) {
      return marker + index;
   }

   public static String concatObjectSuffix( String marker, Object index, String suffix ) {
      return marker + index + suffix;
   }

   public static String concatStrings( String firstPart, String secondPart ) {
      return firstPart + secondPart;
   }

   public static String concatThreeStrings( String firstPart, String secondPart, String fourPart ) {
      return firstPart + secondPart + fourPart;
   }

   /**
    * Mutates builder; if the builder holds "a", then (builder, 5, "!") returns "a5!".
    */
   public static String appendObjectAndSuffix( StringBuilder builder, Object value, String suffix ) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendTwoStrings( StringBuilder builder, String firstPart, String secondPart ) {
      builder.append(firstPart);
      builder.append(secondPart);
      return builder.toString();
   }
   /**
    * The parser's position description comes before message, so the text reads location first and
    * then detail.
    */
   public static String appendPositionDescription( XmlPullParser parser, StringBuilder builder, String message ) {
      builder.append(parser.getPositionDescription());
      builder.append(message);
      return builder.toString();
   }
   /**
    * append(char) adds the character itself, not its numeric code.
    */
   public static StringBuilder newBuilderFromChar( char c ) {
      StringBuilder builder = new StringBuilder();
      return builder.append(c);
   }

   public static StringBuilder newBuilderFromString( String text ) {
      StringBuilder builder = new StringBuilder();
      return builder.append(text);
   }

   public static StringBuilder newBuilderMixed( String marker, int index,String marker2, int index2,String appended ) {
      StringBuilder builder = new StringBuilder();
      return builder.append(marker)
              .append(index)
              .append(marker2)
              .append(index2)
              .append(appended);

   }
   /**
    * The interface token is written before the payload, so the receiving side reads them in that
    * order; code is the transaction code passed on.
    */
   public static void writeInterfaceParcel(zzfm proxy,IInterface value,int code) throws RemoteException {
      Parcel dataParcel = proxy.obtainAndWriteInterfaceToken();
      zzfo.zza(dataParcel, value);
      proxy.zza(code, dataParcel);
   }
   /**
    * Follows the same sequence as writeInterfaceParcel, for a Parcelable value.
    */
   public static void writeParcelableParcel( zzfm proxy, Parcelable value, int code ) throws RemoteException {
      Parcel dataParcel = proxy.obtainAndWriteInterfaceToken();
      zzfo.zza(dataParcel, value);
      proxy.zza(code, dataParcel);
   }

   /**
    * Returns the builder itself so that callers can keep appending.
    */
   public static StringBuilder newBuilderFour ( int segment, String firstPart, String secondPart,String appended,String marker ) {
      return new StringBuilder(segment)
              .append(firstPart)
              .append(secondPart)
              .append(appended)
              .append(marker);
   }

   public static StringBuilder newBuilderPair ( String firstPart, String secondPart ) {
      return new StringBuilder()
              .append(firstPart)
              .append(secondPart);
   }

   /**
    * Logs at verbose priority; tag is the last parameter here but the first argument to Log.v.
    */
   public static void logVerbose ( String prefix, Object value,String tag ) {
      Log.v(tag, prefix + value);
   }

}
