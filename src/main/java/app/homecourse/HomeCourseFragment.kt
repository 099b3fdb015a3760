/*
 * Shows a vertical list of course cards and fills it from loaded materials. onCreateView inflates
 * the layout and wraps the list and wave image in a binding. onViewCreated then builds the adapter
 * from the current course list, wires card clicks to the kind-0 callback and starts collecting
 * materials through the kind-1 callback, which replaces the list and refreshes the adapter. A
 * network callback is registered in onViewCreated and unregistered in onDestroyView, so the two
 * must stay paired.
 */
package app.homecourse

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.coroutine.flow.CollectFlowBlock
import app.download.NetworkUtils
import app.homecourse.adapter.HomeCourseAdapter
import app.subscribe.ui.MultiActionLambda
import app.subscribe.ui.NetworkStateCallback
import app.ui.binding.MultiVariantBinding
import com.valrarex.input.R
import com.valrarex.input.course.model.HomeCourse
import home.ads.InputViewModel
import kotlinx.coroutines.launch

class HomeCourseFragment : BaseFragment() {
    private lateinit var homeCourseFragmentBinding: MultiVariantBinding
    internal var adapter: HomeCourseAdapter? = null
    /**
     * Three empty HomeCourse entries act as placeholder cards until materials arrive.
     */
    internal var courses: List<HomeCourse> = mutableListOf(HomeCourse(), HomeCourse(), HomeCourse())
    internal val listLazy = lazy(MultiActionLambda(this, 13))
    private val networkCallback = NetworkStateCallback(this, 4)
    /**
     * The store, extras and factory all come from the hosting activity. So the view model outlives
     * this fragment and is the same instance for anything else that asks the activity's store for
     * InputViewModel.
     */
    internal val viewModel: Lazy<InputViewModel> = createViewModelLazy(
        InputViewModel::class,
        { ViewModelStoreSupplier(this, 0).viewModelStore() },
        { CreationExtrasSupplier(this, 0).creationExtras() },
        { ViewModelFactorySupplier(this).invoke() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The supplied inflater and container are ignored. The layout is inflated without a parent
        // and is not attached, and the fragment manager adds it later.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home_courses, null, false)
        val i = R.id.container
        // Each required child is looked up in turn. A missing one throws with its resource name,
        // so a layout change that drops an id fails here rather than later.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, i)
        if (recyclerView != null) {
            val waveId = R.id.wave_iv
            val waveView = ViewBindings.findChildViewById<ImageView>(view, waveId)
            if (waveView != null) {
                val binding = MultiVariantBinding(view as ConstraintLayout, recyclerView, waveView, 4)
                this.homeCourseFragmentBinding = binding
                val root = binding.getRoot()
                return root
            } else {
                val missingId = view.getResources().getResourceName(waveId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = view.getResources().getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    override fun onDestroyView() {
        // This removes the callback registered in onViewCreated, so it does not outlive the view.
        NetworkUtils.unregisterCallback(networkCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkUtils.registerCallback(networkCallback)
        // The adapter is rebuilt for every new view and takes whatever courses holds at that
        // moment, either the placeholders or a list loaded earlier.
        adapter = HomeCourseAdapter(
            courses = courses,
            cardSize = Size(
                resources.getDimensionPixelOffset(R.dimen.home_course_card_width),
                resources.getDimensionPixelOffset(R.dimen.home_course_card_height)
            ),
            onCardClick = HomeCourseCallback(this, 0)
        )

        // titleView holds the RecyclerView found under R.id.container when the binding was made.
        val recyclerView = homeCourseFragmentBinding.titleView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(HomeCourseItemDecoration(this))

        // Feed loaded materials into the course list
        val scope = lifecycleScope
        val onMaterials = HomeCourseCallback(this, 1)
        // The collector runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        scope.launch(block = CollectFlowBlock(onMaterials, null))
    }

    companion object {
        const val UNUSED_FLAG = 0
    }
}
