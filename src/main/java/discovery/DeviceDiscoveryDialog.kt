package discovery

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.callbacks.CastingClickListener
import app.cast.callbacks.ListItemClickListener
import app.devices.DevicePickerListener
import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenrevo.screencast.screen.mirroring.tvscreencast.R

/**
 * The device picker. Its main dialog searches for TVs and lists them; a row tap goes to the
 * screen's DevicePickerListener, which connects the TV and has the row marked as connecting. When
 * a search ends with no TV the help dialog is offered. The scan button stops and restarts the
 * search. The item handed to showDialog (a photo) waits here for the screen to cast it once
 * connected.
 */
class DeviceDiscoveryDialog {
    class Item(@JvmField val device: ConnectableDevice) {
        var isConnecting = false
    }

    @JvmField var activity: Activity? = null
    @JvmField var mainDialog: Dialog? = null
    @JvmField var helpDialog: Dialog? = null
    @JvmField var discoveryListener: DevicePickerListener? = null
    /** True while the picker shows a search under way. */
    @JvmField var isDiscovering = false
    @JvmField var pendingItem: Any? = null
    @JvmField val allDevices = ArrayList<Item>()
    lateinit var handler: Handler
    private val adapter = DeviceAdapter(this)

    fun setListener(listener: DevicePickerListener) {
        discoveryListener = listener
        adapter.listener = listener
    }

    fun showDialog(activity: Activity, item: Any?) {
        pendingItem = item
        if (activity !== this.activity || mainDialog == null) {
            build(activity)
        }
        if (mainDialog?.isShowing == false) {
            mainDialog?.show()
        }
        startDiscovery()
    }

    private fun build(activity: Activity) {
        this.activity = activity
        handler = Handler(Looper.getMainLooper())
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.device_discovery_dialog)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = dialog.findViewById<RecyclerView>(R.id.devicesList)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        dialog.findViewById<View>(R.id.closeDiscovery).setOnClickListener(DialogClickListener(this, 0))
        dialog.findViewById<View>(R.id.discoveryHelp).setOnClickListener(DialogClickListener(this, 1))
        dialog.findViewById<View>(R.id.startStopDisocveryButton).setOnClickListener(CastingClickListener(this, dialog, activity))
        dialog.setOnDismissListener(DiscoveryDismissListener(this, dialog, activity))
        mainDialog = dialog
        val help = Dialog(activity)
        help.setContentView(R.layout.discovery_help_dialog)
        help.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        help.findViewById<View>(R.id.closeHelp).setOnClickListener(DialogClickListener(this, 2))
        helpDialog = help
    }

    /** Starts a search: clears the connecting marks and shows the searching state until it ends. */
    fun startDiscovery() {
        discoveryListener?.onSearch(true)
        val dialog = mainDialog ?: return
        isDiscovering = true
        handler.removeCallbacksAndMessages(null)
        dialog.findViewById<TextView>(R.id.textView5).setText(R.string.searching_for_devices)
        dialog.findViewById<ProgressBar>(R.id.progressbardi).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.startStopDisocveryButton).visibility = View.GONE
        CoroutineScope(Dispatchers.Main).launch { clearConnectingMarks(this@DeviceDiscoveryDialog) }
            .invokeOnCompletion(DeviceListRefreshLambda(this) as (Throwable?) -> Unit)
        handler.postDelayed(DiscoveryRunnable(this, 1), SEARCH_MS)
    }

    fun stopDiscovery() {
        discoveryListener?.cancel(true)
    }

    fun addDevices(devices: List<ConnectableDevice>) {
        val connecting = allDevices.filter { it.isConnecting }.map { it.device }
        allDevices.clear()
        for (device in devices) {
            allDevices.add(Item(device).also { it.isConnecting = device in connecting })
        }
        adapter.notifyDataSetChanged()
        if (!isDiscovering) {
            updateEmptyState()
        }
    }

    /** Answers whether a connection is already under way, and the device's row. */
    fun isAlreadyConnecting(device: ConnectableDevice, callback: (Boolean, Int) -> Unit) {
        callback(allDevices.any { it.isConnecting }, allDevices.indexOfFirst { it.device === device })
    }

    fun markDeviceConnecting(position: Int) {
        allDevices.getOrNull(position)?.isConnecting = true
        adapter.notifyDataSetChanged()
    }

    fun clearDevices() {
        allDevices.clear()
        adapter.notifyDataSetChanged()
    }

    /** The search is over: says whether TVs were found, and offers help when none was. */
    fun updateEmptyState() {
        isDiscovering = false
        val dialog = mainDialog ?: return
        dialog.findViewById<TextView>(R.id.textView5)
            .setText(if (allDevices.isEmpty()) R.string.no_devices_found else R.string.select_your_device)
        if (allDevices.isEmpty()) {
            handler.post(DiscoveryRunnable(this, 0))
        }
    }

    fun updateDeviceList(changed: Boolean) {
        if (changed) {
            adapter.notifyDataSetChanged()
        }
    }

    fun dismissMainDialog() {
        if (mainDialog?.isShowing == true) {
            mainDialog?.dismiss()
        }
    }

    fun dismissHelpDialog() {
        if (helpDialog?.isShowing == true) {
            helpDialog?.dismiss()
        }
    }

    /** The rows of found TVs; a row being connected says so. */
    class DeviceAdapter(val owner: DeviceDiscoveryDialog) : RecyclerView.Adapter<DeviceAdapter.Holder>() {
        @JvmField var listener: DevicePickerListener? = null

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.deviceName)
            val state: TextView = view.findViewById(R.id.deviceState)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.device_item, parent, false))

        override fun getItemCount() = owner.allDevices.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = owner.allDevices[position]
            holder.name.text = item.device.friendlyName
            holder.state.visibility = if (item.isConnecting) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener(ListItemClickListener(this, item.device, position))
        }
    }

    companion object {
        /** How long a search shows before the picker says what it found. */
        const val SEARCH_MS = 8000L
    }
}
