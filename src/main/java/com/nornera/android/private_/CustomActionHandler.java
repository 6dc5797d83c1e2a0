/*
 * Recognises custom-action URLs whose scheme is ubee, maps the host to a CustomActionType, and
 * either checks whether that action could run or runs it. canHandleAction and handleAction both go
 * through dispatchAction and differ only in the startAction flag, which decides whether anything
 * is launched. parseActionType only classifies the URL. Parse failures and
 * IllegalArgumentException turn into false or UNDEFINED instead of propagating.
 */
package com.nornera.android.private_;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.ads.AdActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CustomActionHandler {

  public static boolean canHandleAction(@NonNull Context context, @Nullable String url) {
    return dispatchAction(context, url, false);
  }

  public static boolean handleAction(@NonNull Context context, @Nullable String url) {
    return dispatchAction(context, url, true);
  }

  /**
   * Passes null params, so the query is never parsed. A null URL, a malformed URL, a missing host
   * or any scheme other than ubee all give UNDEFINED.
   */
  @NonNull public static CustomActionType parseActionType(@NonNull String url) {
    try {
      return parseUrl(url, null);
    } catch (URISyntaxException e) {
      return CustomActionType.UNDEFINED;
    }
  }

  /**
   * With startAction false every check still runs but no activity starts, so canHandleAction
   * predicts whether handleAction would succeed. Types other than the three handled ones give
   * false. The url parameter is read from the parsed query map.
   */
  private static boolean dispatchAction(@NonNull Context context, @Nullable String url,
      boolean startAction) {
    try {
      Map<String, Object> params = new HashMap<String, Object>();
      CustomActionType type = parseUrl(url, params);

      switch (type) {
        case STORE_PICTURE:
          return storePicture(context, (String) params.get("url"), startAction);
        case CREATE_CALENDAR_EVENT:
          return createCalendarEvent(context, CalendarEvent.fromParameters(params), startAction);
        case PLAY_VIDEO:
          return openUrlIntent(context, (String) params.get("url"), startAction);
        default:
          return false;
      }
    } catch (IllegalArgumentException e) {
      return false;
    } catch (URISyntaxException e) {
      return false;
    }
  }

  /**
   * Returns true only when the URL passes Validator and an installed activity can resolve the
   * video intent. The resolve check comes before startActivity because Android throws
   * ActivityNotFoundException when no activity matches.
   */
  private static boolean openUrlIntent(@NonNull Context context, @Nullable String url,
      boolean startAction) {
    if (Validator.isValidUrl(url)) {
      Intent intent = IntentFactory.createVideoIntent(context, url);

      if (IntentResolver.canResolve(context, intent)) {
        if (startAction) {
          context.startActivity(intent);
        }
        return true;
      }
    }
    return false;
  }

  private static boolean storePicture(@NonNull Context context, @Nullable String url,
      boolean startAction) {
    // Short-circuit order matters: URL validity and storage support are checked first. AdActivity
    // is asked to start only when startAction is true, and its return value then becomes the
    // answer.
    return Validator.isValidUrl(url) && StorageSupport.isSupported(context) && (!startAction || AdActivity
        .startActivityToStorePicture(context, url));
  }

  private static boolean createCalendarEvent(@NonNull Context context,
      @Nullable CalendarEvent event, boolean startAction) {
    Intent intent = CalendarIntents.createIntent(event);

    // The event must be non-null and valid, and the calendar must be supported, before the intent
    // is reported usable or started.
    if (event != null && event.isValid() && CalendarSupport.isSupported(context)) {
      if (startAction) {
        context.startActivity(intent);
      }
      return true;
    }
    return false;
  }

  /**
   * Throws URISyntaxException for a null URL, for a string the URI constructor rejects, and for a
   * URI without a host or with a scheme other than ubee. When a map is supplied it is cleared
   * first, so entries left in a reused map cannot mix into this action's parameters.
   */
  private static CustomActionType parseUrl(@Nullable String url,
      @Nullable Map<String, Object> params)
      throws URISyntaxException {
    if (url == null) {
      throw new URISyntaxException("ubee", "The Custom Action url must not be null");
    }

    URI uri = new URI(url);

    if (uri.getHost() == null || uri.getScheme() == null || !"ubee".equals(uri.getScheme())) {
      throw new URISyntaxException(url,
          "The Custom Action url must to have host and protocol equals to ubee");
    } else {

      // Get the parameters from the uri (if necessary)
      if (params != null) {
        params.clear();
        params.putAll(UriParameters.parse(uri));
      }

      // Return the custom action type, based on the host
      return CustomActionType.fromHost(uri.getHost());
    }
  }
}
