/*
 * Describes one network connectivity change: its type, its state and, depending on the kind, a
 * Wi-Fi identifier or a mobile subtype and operator list. It converts this to a NetworkConnection
 * protobuf. withIdentifier always builds a WIFI event, withOperators always builds a MOBILE event,
 * and of sets only the type and state. connectionStateOf and connectionTypeOf translate Android
 * NetworkInfo into this class's int codes, and toProto maps those codes onto the protobuf enums.
 */
package com.nornera.android.private_;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.List;

public class NetworkConnectionEvent
{
    /**
     * A bare instance starts as type NONE with state UNKNOWN, so anything not set by a factory
     * reads as no connection in an unknown state.
     */
    @VisibleForTesting
    protected int connectionType = NONE;
    @VisibleForTesting
    protected int connectionState = UNKNOWN;
    @VisibleForTesting
    protected String identifier;
    /**
     * withOperators stores the caller's list reference as given. Later changes to that list
     * therefore show up in this event, and in its equals and hashCode results.
     */
    @VisibleForTesting
    protected List<String> networkOperators;
    @VisibleForTesting
    protected String subtype;

    public static NetworkConnectionEvent withIdentifier(int state, String identifier)
    {
        NetworkConnectionEvent event = new NetworkConnectionEvent();
        event.connectionType = WIFI;
        event.connectionState = state;
        event.identifier = identifier;
        return event;
    }

    public static NetworkConnectionEvent withOperators(int state, String subtype, List<String> operators)
    {
        NetworkConnectionEvent event = new NetworkConnectionEvent();
        event.connectionType = MOBILE;
        event.connectionState = state;
        event.subtype = subtype;
        event.networkOperators = operators;
        return event;
    }

    public static NetworkConnectionEvent of(int type, int state) {
        NetworkConnectionEvent event = new NetworkConnectionEvent();
        event.connectionType = type;
        event.connectionState = state;
        return event;
    }

    /**
     * Optional fields are written only when non-empty, so an empty identifier, subtype or operator
     * list is left out of the message. A type code outside NONE to BLUETOOTH, or a state code
     * outside UNKNOWN, CONNECTED and DISCONNECTED, leaves that enum field unset on the builder.
     */
    public NetworkEventProtos.NetworkConnection toProto()
    {
        NetworkEventProtos.NetworkConnection.Builder builder = NetworkEventProtos.NetworkConnection.newBuilder();

        if(!Validator.isNullOrEmpty(identifier))
        {
            builder.setIdentifier(identifier);
        }

        if(!Validator.isNullOrEmpty(subtype))
        {
            builder.setSubtype(subtype);
        }

        if(!Validator.isEmpty(networkOperators))
        {
            builder.addAllNetworkOperators(networkOperators);
        }

        switch (connectionType)
        {
            case NONE:
                builder.setConnectionType(NetworkEventProtos.ConnectionType.NO_CONNECTION);
                break;
            case WIFI:
                builder.setConnectionType(NetworkEventProtos.ConnectionType.WIFI);
                break;
            case MOBILE:
                builder.setConnectionType(NetworkEventProtos.ConnectionType.MOBILE);
                break;
            case BLUETOOTH:
                builder.setConnectionType(NetworkEventProtos.ConnectionType.BLUETOOTH);
        }

        switch (connectionState)
        {
            case NetworkConnectionEvent.UNKNOWN:
                builder.setConnectionState(NetworkEventProtos.ConnectionState.UNKNOWN);
                break;
            case NetworkConnectionEvent.CONNECTED:
                builder.setConnectionState(NetworkEventProtos.ConnectionState.CONNECTED);
                break;
            case NetworkConnectionEvent.DISCONNECTED:
                builder.setConnectionState(NetworkEventProtos.ConnectionState.DISCONNECTED);
                break;
        }

        return builder.build();
    }

    /**
     * Only the CONNECTED and DISCONNECTED NetworkInfo states carry through. CONNECTING,
     * DISCONNECTING, SUSPENDED, UNKNOWN and a null info all give UNKNOWN.
     */
    public static int connectionStateOf(@Nullable NetworkInfo networkInfo)
    {
        int result = UNKNOWN;
        if (networkInfo != null)
        {
            NetworkInfo.State state = networkInfo.getState();
            if (state == NetworkInfo.State.CONNECTED)
            {
                result = CONNECTED;
            }
            else if (state == NetworkInfo.State.DISCONNECTED)
            {
                result = DISCONNECTED;
            }
        }
        return result;
    }

    /**
     * A null info gives NONE, and so does any ConnectivityManager type other than Wi-Fi, mobile or
     * Bluetooth, such as ethernet.
     */
    public static int connectionTypeOf(@Nullable NetworkInfo networkInfo)
    {
        int result = NONE;
        if (networkInfo != null)
        {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI)
            {
                result = WIFI;
            }
            else if (type == ConnectivityManager.TYPE_MOBILE)
            {
                result = MOBILE;
            }
            else if (type == ConnectivityManager.TYPE_BLUETOOTH)
            {
                result = BLUETOOTH;
            }
        }
        return result;
    }

    /**
     * Compares all five fields. Nulls are matched explicitly, and the operator lists are compared
     * with List.equals, which is order-sensitive: operators A then B differ from B then A.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        NetworkConnectionEvent that = (NetworkConnectionEvent) o;

        if(connectionType != that.connectionType) return false;
        if(connectionState != that.connectionState) return false;
        if(identifier != null ? !identifier.equals(that.identifier) : that.identifier != null)
            return false;
        if(networkOperators != null ? !networkOperators.equals(that.networkOperators) : that.networkOperators != null)
            return false;
        return subtype != null ? subtype.equals(that.subtype) : that.subtype == null;

    }

    @Override
    public int hashCode()
    {
        // Combines the fields in the same order equals compares them, using 0 for null references,
        // so equal events hash alike.
        int result = connectionType;
        result = 31 * result + connectionState;
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (networkOperators != null ? networkOperators.hashCode() : 0);
        result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
        return result;
    }

    public int getConnectionType() {
        return connectionType;
    }

    @Override
    public String toString() {
        return "NetworkConnectionEvent{connectionType=" + describeType()
              + ", connectionState=" + describeState()
              + (identifier != null ? ", identifier=" + identifier : "")
              + (networkOperators != null ? ", networkOperators=" + networkOperators : "")
              + (subtype != null ? ", subtype=" + subtype : "")
              + "}";
    }

    /**
     * Any state code other than UNKNOWN or CONNECTED prints as DISCONNECTED.
     */
    private String describeState() {
        return connectionState == UNKNOWN ? "UNKNOWN"
              : connectionState == CONNECTED ? "CONNECTED" : "DISCONNECTED";
    }

    /**
     * Checked in order NONE, WIFI, MOBILE; any remaining code prints as BLUETOOTH.
     */
    private String describeType() {
        return connectionType == NONE ? "NONE"
              : connectionType == WIFI ? "WIFI"
                    : connectionType == MOBILE ? "MOBILE": "BLUETOOTH";
    }

    /**
     * The seven codes are distinct ints from 1 to 7, shared between types (1 to 4) and states (5
     * to 7). That keeps a type code and a state code from ever having the same value.
     */
    public static final int UNKNOWN = 5;
    public static final int NONE = 1;
    public static final int WIFI = 2;
    public static final int MOBILE = 3;
    public static final int BLUETOOTH = 4;
    public static final int CONNECTED = 6;
    public static final int DISCONNECTED = 7;
}
