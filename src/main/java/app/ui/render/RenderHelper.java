/*
 * Gathers unrelated helpers that share two int fields: a gradient parser, a rounded-rectangle
 * drawer, a stack-trace trimmer and two string fallbacks. The field limit plays a different role
 * in each method: the count of gradient color stops in parse, the corner radius in for_, the
 * kept-frame budget or repeat cap in getTrimmedStackTrace, and a selector in selectString. The
 * field switching_field only chooses the trimming strategy. Because parse can rewrite limit, calls
 * on one instance affect each other.
 */
package app.ui.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.bumptech.glide.load.resource.bitmap.z;
import com.google.crypto.tink.internal.u;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import app.keyframes.util.StringUtils;
import com.brivirel.sos.StringIds;

public final class RenderHelper implements ValueParser, z, StackTraceTrimmingStrategy
{

  /**
   * Value 3 selects head-and-tail trimming in getTrimmedStackTrace. Any other value collapses
   * repeated frame cycles.
   */
  public final int switching_field;

  /**
   * Mutable: parse overwrites it with 2 or with the derived stop count, and later calls on the
   * same instance see that new value.
   */
  public int limit;

  public RenderHelper(int limit, int switching_field)
  {
    this.switching_field = switching_field;
    this.limit = limit;
  }

  /**
   * Falls back from an empty or null primary to the PcTextColor entry of defaultValues, which
   * optString returns as an empty string when absent. Only when defaultValues is null does the
   * fixed color apply.
   */
  public static String pickTextColor( String primary, JSONObject defaultValues )
  {
    if ( primary == null || StringUtils.isEmpty( primary ) )
    {
      if ( defaultValues != null )
      {
        primary = defaultValues.optString( "PcTextColor" );
      }
      else
      {
        return "#E8E8E8";
      }
    }
    return primary;
  }

  @Override
  public Object parse(
      JsonReader aVar, float f )
      throws IOException
  {

    ArrayList arrayList = new ArrayList();
    // The numbers may come wrapped in an array or as a bare sequence; z remembers which, so
    // endArray is only called when beginArray was.
    boolean z = aVar.peek() == JsonReader.Token.BEGIN_ARRAY;
    if ( z )
    {
      aVar.beginArray();
    }
    while ( aVar.hasNext() )
    {
      arrayList.add( Float.valueOf( (float) aVar.nextDouble() ) );
    }

    // A single stop such as [1, r, g, b] becomes two stops of the same color, [0, r, g, b, 1, r,
    // g, b], and forces limit to 2.
    if ( arrayList.size() == 4 && ( (Float) arrayList.get( 0 ) ).floatValue() == 1.0f )
    {
      arrayList.set( 0, 0.0f );
      arrayList.add( 1.0f );
      arrayList.add( (Float) arrayList.get( 1 ) );
      arrayList.add( (Float) arrayList.get( 2 ) );
      arrayList.add( (Float) arrayList.get( 3 ) );
      limit = 2;
    }
    if ( z )
    {
      aVar.endArray();
    }

    // -1 means the stop count is derived: 12 values with no opacity data give 3 color stops.
    if ( limit == -1 )
    {
      limit = arrayList.size() / 4;
    }
    float[] fArr = new float[limit];
    int[] iArr = new int[limit];
    int i = 0;
    int i2 = 0;
    // Each color stop is four values: position, red, green, blue
    for ( int i4 = 0; i4 < limit * 4; i4++ )
    {
      int i5 = i4 / 4;
      double floatValue = ( (Float) arrayList.get( i4 ) ).floatValue();
      switch ( i4 % 4 )
      {
        case 0:
          // A position not above the previous one becomes its own value plus 0.01. For example,
          // 0.5 followed by 0.5 yields 0.5 and 0.51.
          if ( i5 > 0 )
          {
            if ( fArr[i5 - 1] >= (float) floatValue )
            {
              fArr[i5] = (float) floatValue + 0.01f;
            }
            else
            {
              fArr[i5] = (float) floatValue;
            }
          }
          else
          {
            fArr[i5] = (float) floatValue;
          }
          break;
        case 1:
          // Red and green are held until the blue value arrives, then all three are scaled from
          // 0–1 to 0–255 with full alpha.
          i = (int) ( floatValue * 255.0 );
          break;
        case 2:
          i2 = (int) ( floatValue * 255.0 );
          break;
        case 3:
          iArr[i5] = Color.argb( 255, i, i2, (int) ( floatValue * 255.0 ) );
          break;
      }
    }
    GradientColor cVar = new GradientColor( fArr, iArr );
    // Remaining values are opacity stops: position, opacity
    if ( arrayList.size() > limit * 4 )
    {
      // Values past the color stops are (position, opacity) pairs. For example, 2 stops (8 values)
      // plus 4 more values give 2 opacity stops. Since limit*4 is even, the parity of the absolute
      // index i7 separates position from opacity.
      int size = ( arrayList.size() - ( limit * 4 ) ) / 2;
      float[] fArr2 = new float[size];
      float[] fArr3 = new float[size];
      int i6 = 0;
      for ( int i7 = limit * 4; i7 < arrayList.size(); i7++ )
      {
        if ( i7 % 2 == 0 )
        {
          fArr2[i6] = ( (Float) arrayList.get( i7 ) ).floatValue();
        }
        else
        {
          fArr3[i6] = ( (Float) arrayList.get( i7 ) ).floatValue();
          i6++;
        }
      }
      float[] fArr4 = cVar.positions;
      if ( fArr4.length == 0 )
      {
        fArr4 = fArr2;
      }
      else if ( size != 0 )
      {
        // Merge both sorted position lists, dropping duplicates
        int length = fArr4.length + size;
        float[] fArr5 = new float[length];
        int i8 = 0;
        int i9 = 0;
        int duplicates = 0;
        // NaN marks an exhausted list, so the other list's values are taken until length slots
        // have been visited.
        for ( int i10 = 0; i10 < length; i10++ )
        {
          float f2 = i8 < fArr4.length ? fArr4[i8] : Float.NaN;
          float f3 = i9 < size ? fArr2[i9] : Float.NaN;
          if ( Float.isNaN( f3 ) || f2 < f3 )
          {
            fArr5[i10] = f2;
            i8++;
          }
          else if ( Float.isNaN( f2 ) || f3 < f2 )
          {
            fArr5[i10] = f3;
            i9++;
          }
          else
          {
            fArr5[i10] = f2;
            i8++;
            i9++;
            duplicates++;
          }
        }
        // Each duplicate leaves one trailing slot unfilled. Merging [0, 1] with [0, 0.5] gives
        // duplicates 1, and the copy keeps [0, 0.5, 1].
        fArr4 = duplicates == 0 ? fArr5 : Arrays.copyOf( fArr5, length - duplicates );
      }
      int[] iArr2 = new int[fArr4.length];
      colorLoop:
      for ( int i11 = 0; i11 < fArr4.length; i11++ )
      {
        float f4 = fArr4[i11];
        int binarySearch = Arrays.binarySearch( fArr, f4 );
        int binarySearch2 = Arrays.binarySearch( fArr2, f4 );
        // binarySearch2 <= 0 holds when the position is absent from the opacity list (any negative
        // result) or equals its first entry. Such a position takes its color straight from the
        // color stop.
        if ( binarySearch >= 0 && binarySearch2 <= 0 )
        {
          int i12 = cVar.colors[binarySearch];
          // The loop finds the first opacity stop at or past the position, or the last one.
          // Opacity is then interpolated between it and the previous stop. Past the last stop,
          // that stop's opacity is used unchanged.
          if ( size >= 2 && f4 > fArr2[0] )
          {
            for ( int i13 = 1; i13 < size; i13++ )
            {
              if ( fArr2[i13] >= f4 || i13 == size - 1 )
              {
                iArr2[i11] = Color.argb(
                    (int) ( ( fArr2[i13] <= f4 ? fArr3[i13] :
                        MiscUtils.lerp(
                            fArr3[i13 - 1], fArr3[i13],
                            ( f4 - fArr2[i13 - 1] ) / ( fArr2[i13] - fArr2[i13 - 1] ) ) ) *
                        255.0f ), Color.red( i12 ),
                    Color.green( i12 ), Color.blue( i12 ) );
                continue colorLoop;
              }
            }
            throw new IllegalArgumentException( "Unreachable code." );
          }
          // With one opacity stop, or a position not past the first one, the first opacity
          // applies.
          iArr2[i11] = Color.argb( (int) ( fArr3[0] * 255.0f ), Color.red( i12 ), Color.green( i12 ),
              Color.blue( i12 ) );
        }
        else
        {
          if ( binarySearch2 < 0 )
          {
            // A missing position maps to its insertion point, the first opacity stop above it.
            binarySearch2 = -(binarySearch2 + 1);
          }
          float f5 = fArr3[binarySearch2];
          int[] iArr3 = cVar.colors;
          // With a single color, or at the first color position, the first color is copied as is,
          // alpha included.
          if ( iArr3.length < 2 || f4 == fArr[0] )
          {
            iArr2[i11] = iArr3[0];
          }
          else
          {
            for ( int i14 = 1; i14 < limit; i14++ )
            {
              if ( fArr[i14] >= f4 || i14 == limit - 1 )
              {
                if ( i14 == limit - 1 && f4 >= fArr[i14] )
                {
                  iArr2[i11] = Color.argb( (int) ( f5 * 255.0f ), Color.red( iArr3[i14] ),
                      Color.green( iArr3[i14] ), Color.blue( iArr3[i14] ) );
                  continue colorLoop;
                }
                // f6 is the position's fraction inside the color segment. Stops at 0.2 and 0.6
                // with position 0.3 give 0.25, passed with the neighbouring channel values to
                // u.else_.
                float f6 = ( f4 - fArr[i14 - 1] ) / ( fArr[i14] - fArr[i14 - 1] );
                iArr2[i11] = Color.argb(
                    (int) ( 255.0f * f5 ),
                    u.else_( f6, Color.red( iArr3[i14 - 1] ), Color.red( iArr3[i14] ) ),
                    u.else_( f6, Color.green( iArr3[i14 - 1] ), Color.green( iArr3[i14] ) ),
                    u.else_( f6, Color.blue( iArr3[i14 - 1] ), Color.blue( iArr3[i14] ) ) );
                continue colorLoop;
              }
            }
            throw new IllegalArgumentException( "Unreachable code." );
          }
        }
      }
      cVar = new GradientColor( fArr4, iArr2 );
    }
    return cVar;

  }

  /**
   * Draws the rectangle with limit as both the x and y corner radius.
   */
  @Override
  public void for_( Canvas canvas, Paint paint, RectF rectF )
  {
    canvas.drawRoundRect( rectF, limit, limit, paint );
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace( StackTraceElement[] stackTraceElementArr )
  {
    switch ( switching_field )
    {
      case 3:
      {
        // Keep the first and last frames, dropping the middle
        if ( stackTraceElementArr.length <= limit )
        {
          return stackTraceElementArr;
        }
        // Keeps the first limit minus limit/2 frames and the last limit/2. With limit 5 and 10
        // frames, that is frames 0–2 and 8–9.
        int i = limit / 2;
        int i2 = limit - i;
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[limit];
        System.arraycopy( stackTraceElementArr, 0, stackTraceElementArr2, 0, i2 );
        System.arraycopy( stackTraceElementArr, stackTraceElementArr.length - i, stackTraceElementArr2, i2, i );
        return stackTraceElementArr2;
      }

      default:
      {
        // Collapse repeated sequences of frames
        int i3 = limit;
        // Maps each frame to the index where it last started a step. A repeat at distance d
        // signals a possible cycle of length d.
        HashMap hashMap = new HashMap();
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[stackTraceElementArr.length];
        int i4 = 1;
        int i5 = 0;
        int i6 = 0;
        while ( i6 < stackTraceElementArr.length )
        {
          StackTraceElement stackTraceElement = stackTraceElementArr[i6];
          Integer num = (Integer) hashMap.get( stackTraceElement );
          int next = i6;
          boolean repeated = false;
          // The cycle counts only if the next d frames exist and match the d frames that began at
          // the earlier index.
          if ( num != null && i6 + ( i6 - num.intValue() ) <= stackTraceElementArr.length )
          {
            boolean z = true;
            for ( int i7 = 0; i7 < i6 - num.intValue(); i7++ )
            {
              if ( !stackTraceElementArr[num.intValue() + i7].equals( stackTraceElementArr[i6 + i7] ) )
              {
                z = false;
              }
            }
            if ( z )
            {
              int intValue = i6 - num.intValue();
              // i4 counts consecutive occurrences, so at most limit copies of a cycle survive.
              // With limit 2, A B A B A B becomes A B A B.
              if ( i4 < i3 )
              {
                System.arraycopy( stackTraceElementArr, i6, stackTraceElementArr3, i5, intValue );
                i5 += intValue;
                i4++;
              }
              // The whole matched cycle is skipped, whether copied or dropped. Only its first
              // frame updates the map.
              next = i6 + intValue - 1;
              repeated = true;
            }
          }
          if ( !repeated )
          {
            stackTraceElementArr3[i5] = stackTraceElementArr[i6];
            i5++;
            i4 = 1;
          }
          hashMap.put( stackTraceElement, Integer.valueOf( i6 ) );
          i6 = next + 1;
        }
        StackTraceElement[] stackTraceElementArr4 = new StackTraceElement[i5];
        System.arraycopy( stackTraceElementArr3, 0, stackTraceElementArr4, 0, i5 );
        // The original array is returned when nothing was dropped.
        return i5 < stackTraceElementArr.length ? stackTraceElementArr4 : stackTraceElementArr;
      }
    }
  }

  /**
   * Returns the first non-empty of str and str2. Otherwise str4 is chosen when limit is 11, else
   * str3.
   */
  public String selectString( String str, String str2, String str3, String str4 )
  {
    if ( !StringUtils.isEmpty( str ) )
    {
      return str;
    }
    if ( !StringUtils.isEmpty( str2 ) )
    {
      return str2;
    }
    return limit == 11 ? str4 : str3;
  }

  /**
   * limit takes one of two StringIds constants, chosen by whether the argument is 1. The argument
   * itself is stored as switching_field.
   */
  public RenderHelper(int limit)
  {
    if ( limit != 1 )
    {
      this.limit = StringIds.sos_google_subscriptions_not_supported;
      this.switching_field = limit;
      return;
    }
    this.limit = StringIds.sos_huawei_subscriptions_not_supported;
    this.switching_field = limit;
  }

  /**
   * Defaults select cycle collapsing with up to 20 copies of each cycle kept.
   */
  public RenderHelper()
  {
    this.switching_field = 5;
    this.limit = 20;
  }
}
