/*
 * Checks NetworkConnectionEvent. withOperators builds mobile events, withIdentifier builds Wi-Fi
 * events, and of takes a type and a state. The tests cover conversion of these events to the
 * NetworkConnection proto, mapping from Android NetworkInfo, and equals, hashCode and toString.
 * The proto tests show empty strings and lists are left unset, and some int constants leave enum
 * fields unset. NetworkInfo inputs are built with Robolectric's ShadowNetworkInfo.
 */
package com.nornera.android.private_;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NetworkConnectionEventTest
{
    @Test
    public void aMobileEventBecomesAProtoWithSubtypeOperatorsTypeAndState()
    {
        // withOperators yields a MOBILE connection type, as asserted below.
        NetworkEventProtos.NetworkConnection proto = NetworkConnectionEvent.withOperators(
                NetworkConnectionEvent.CONNECTED, "LTE", Arrays.asList("72405", "72410")).toProto();

        // A mobile event carries no identifier, so the proto field stays unset.
        assertFalse(proto.hasIdentifier());
        assertEquals("LTE", proto.getSubtype());
        assertEquals(Arrays.asList("72405", "72410"), proto.getNetworkOperatorsList());
        assertEquals(NetworkEventProtos.ConnectionType.MOBILE, proto.getConnectionType());
        assertEquals(NetworkEventProtos.ConnectionState.CONNECTED, proto.getConnectionState());
    }

    @Test
    public void toProtoLeavesOutEmptyValuesAndUnknownConstants()
    {
        NetworkEventProtos.NetworkConnection wifi =
                NetworkConnectionEvent.withIdentifier(NetworkConnectionEvent.DISCONNECTED, "casa").toProto();
        assertEquals("casa", wifi.getIdentifier());
        assertEquals(NetworkEventProtos.ConnectionType.WIFI, wifi.getConnectionType());
        assertEquals(NetworkEventProtos.ConnectionState.DISCONNECTED, wifi.getConnectionState());

        // An empty subtype and an empty operator list are omitted, while UNKNOWN state still maps
        // to the proto's UNKNOWN value.
        NetworkEventProtos.NetworkConnection empty = NetworkConnectionEvent.withOperators(
                NetworkConnectionEvent.UNKNOWN, "", Collections.<String>emptyList()).toProto();
        assertFalse(empty.hasSubtype());
        assertEquals(0, empty.getNetworkOperatorsCount());
        assertEquals(NetworkEventProtos.ConnectionState.UNKNOWN, empty.getConnectionState());
        // An empty identifier is omitted the same way.
        assertFalse(NetworkConnectionEvent.withIdentifier(NetworkConnectionEvent.CONNECTED, "").toProto().hasIdentifier());

        // of takes the type first and the state second; for this event toProto sets no connection
        // state.
        NetworkEventProtos.NetworkConnection none = NetworkConnectionEvent.of(NetworkConnectionEvent.NONE, 0).toProto();
        assertEquals(NetworkEventProtos.ConnectionType.NO_CONNECTION, none.getConnectionType());
        assertFalse(none.hasConnectionState());
        assertEquals(NetworkEventProtos.ConnectionType.BLUETOOTH,
                NetworkConnectionEvent.of(NetworkConnectionEvent.BLUETOOTH, 0).toProto().getConnectionType());
        // A type of 0 leaves the proto's connection type unset.
        assertFalse(NetworkConnectionEvent.of(0, NetworkConnectionEvent.CONNECTED).toProto().hasConnectionType());
    }

    @Test
    public void connectionStateOfMapsConnectedAndDisconnectedAndAnythingElseToUnknown()
    {
        // CONNECTED and DISCONNECTED map directly; the transitional CONNECTING state and a null
        // info both become UNKNOWN.
        assertEquals(NetworkConnectionEvent.CONNECTED, NetworkConnectionEvent.connectionStateOf(
                info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED)));
        assertEquals(NetworkConnectionEvent.DISCONNECTED, NetworkConnectionEvent.connectionStateOf(
                info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED)));
        assertEquals(NetworkConnectionEvent.UNKNOWN, NetworkConnectionEvent.connectionStateOf(
                info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING)));
        assertEquals(NetworkConnectionEvent.UNKNOWN, NetworkConnectionEvent.connectionStateOf(null));
    }

    @Test
    public void connectionTypeOfMapsWifiMobileBluetoothAndAnythingElseToNone()
    {
        // Wi-Fi, mobile and Bluetooth map to their own constants; Ethernet and a null info both
        // become NONE.
        assertEquals(NetworkConnectionEvent.WIFI, NetworkConnectionEvent.connectionTypeOf(
                info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED)));
        assertEquals(NetworkConnectionEvent.MOBILE, NetworkConnectionEvent.connectionTypeOf(
                info(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED)));
        assertEquals(NetworkConnectionEvent.BLUETOOTH, NetworkConnectionEvent.connectionTypeOf(
                info(ConnectivityManager.TYPE_BLUETOOTH, NetworkInfo.State.CONNECTED)));
        assertEquals(NetworkConnectionEvent.NONE, NetworkConnectionEvent.connectionTypeOf(
                info(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED)));
        assertEquals(NetworkConnectionEvent.NONE, NetworkConnectionEvent.connectionTypeOf(null));
    }

    @Test
    public void equalsHashCodeAndToStringAgree()
    {
        // One event holds a mutable ArrayList and the other a fixed-size list, so equality must
        // not depend on the list class.
        NetworkConnectionEvent event = NetworkConnectionEvent.withOperators(
                NetworkConnectionEvent.CONNECTED, "LTE", new ArrayList<String>(Arrays.asList("a", "b")));
        NetworkConnectionEvent same = NetworkConnectionEvent.withOperators(
                NetworkConnectionEvent.CONNECTED, "LTE", Arrays.asList("a", "b"));

        assertEquals(event, same);
        assertEquals(event.hashCode(), same.hashCode());
        assertEquals(event.toString(), same.toString());
        // toString gives type and state, then operators and subtype for a mobile event.
        assertEquals("NetworkConnectionEvent{connectionType=MOBILE, connectionState=CONNECTED, "
                + "networkOperators=[a, b], subtype=LTE}", event.toString());
        // Operator order counts: the same names reversed make a different event.
        assertNotEquals(event, NetworkConnectionEvent.withOperators(
                NetworkConnectionEvent.CONNECTED, "LTE", Arrays.asList("b", "a")));
        // withIdentifier makes a Wi-Fi event, so it differs even with the same state and string.
        assertNotEquals(event, NetworkConnectionEvent.withIdentifier(NetworkConnectionEvent.CONNECTED, "LTE"));
        assertEquals("NetworkConnectionEvent{connectionType=BLUETOOTH, connectionState=DISCONNECTED}",
                NetworkConnectionEvent.of(0, 0).toString());
        // For a Wi-Fi event the identifier appears in place of operators and subtype.
        assertEquals("NetworkConnectionEvent{connectionType=WIFI, connectionState=UNKNOWN, identifier=casa}",
                NetworkConnectionEvent.withIdentifier(NetworkConnectionEvent.UNKNOWN, "casa").toString());
    }

    /**
     * Builds a NetworkInfo with an idle detailed state, subtype 0 and availability true; tests
     * vary only type and state.
     */
    private static NetworkInfo info(int type, NetworkInfo.State state)
    {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.IDLE, type, 0, true, state);
    }
}
