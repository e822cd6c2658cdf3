/*
 * Binds the personal center layout to the actions inherited from BaseMineFragment, wiring each
 * row's click through setOnFastClickListener and keeping the binding only while the view exists.
 */
package com.zaltabex.module_user.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zaltabex.libbasecoreui.recycler.setOnFastClickListener
import com.zaltabex.module_user.databinding.FragmentUserMineBinding
import kotlinx.coroutines.launch

class XmlMineFragment : BaseMineFragment() {

    /**
     * Nullable: assigned in onCreateView and cleared when the view is destroyed.
     */
    var binding: FragmentUserMineBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserMineBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row forwards to exactly one base-class action, and the handlers do nothing beyond
        // that call.
        binding?.run {
            userInfoContainer.setOnFastClickListener { toUserInfoContainer() }
            stVipContainer.setOnFastClickListener { toVipContainer() }
            stToComment.setOnFastClickListener { toComment() }
            stUserFeedBack.setOnFastClickListener { toUserFeedBack() }
            stClearCache.setOnFastClickListener { toClearCache() }
            stAboutUs.setOnFastClickListener { toAboutUs() }
            stContactServer.setOnFastClickListener { toContactServer() }
            stAllAgreement.setOnFastClickListener { toAllAgreement() }
            stReportFeedBack.setOnFastClickListener { toReportFeedBack()
             }
            stInfoCollectList.setOnFastClickListener{ toInfoCollectList()
             }
            stThirdSdkList.setOnFastClickListener { toThirdSdkList() }
        }
        // Both flows are collected in child coroutines so that neither collector blocks the other,
        // and both stop when the view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            // Empty collectors keep these flows collected while the view lives; their values are
            // not used in this fragment.
            launch { viewModel.userInfo().collect { } }
            launch { viewModel.dotState().collect { } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views between onDestroyView and a later onCreateView.
        binding = null
    }

}
