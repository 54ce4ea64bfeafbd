/*
 * Supplies BaseWebContentActivity with a built-in user-agreement page by overriding its hooks for
 * the HTML, the layout resource and the page title. The toolbar's up arrow is routed to the same
 * handling as the system back button.
 */
package com.company.healthapp.mvp.ui;

import com.company.healthapp.R;

public class UserAgreementActivity extends BaseWebContentActivity {

    @Override
    protected String getHtmlContent() {
        return getUserAgreementHtml();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_user_agreement;
    }

    /**
     * Returning true tells the framework the up event was handled. onBackPressed gives the toolbar
     * arrow exactly the same behaviour as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected String getPageTitle() {
        return "用户协议";
    }

    /**
     * The whole page is one constant string: a UTF-8 charset meta tag, inline CSS and the
     * agreement text. No file or network access is involved, so changing the wording means editing
     * this literal.
     */
    private String getUserAgreementHtml() {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><title>用户协议</title><style>body { font-family: 'Microsoft YaHei', sans-serif; line-height: 1.6; margin: 20px; color: #333; }h1 { color: #4CAF50; border-bottom: 2px solid #4CAF50; padding-bottom: 10px; }h2 { color: #4CAF50; margin-top: 20px; }p { margin-bottom: 15px; }ul { margin-left: 20px; }li { margin-bottom: 8px; }.highlight { background-color: #f5f5f5; padding: 10px; border-left: 4px solid #4CAF50; margin: 15px 0; }</style></head><body><h1>示例App用户协议</h1><p><strong>生效日期：2024年1月1日</strong></p><p>欢迎使用示例App！请仔细阅读本用户协议，使用本应用即表示您同意接受本协议的所有条款。</p><h2>1. 服务说明</h2><p>示例App是一款专业的健康监测和管理应用，提供以下服务：</p><ul><li>健康数据监测和记录</li><li>蓝牙设备连接和管理</li><li>健康数据分析和报告</li><li>个性化健康建议</li></ul><h2>2. 用户权利和义务</h2><p><strong>用户权利：</strong></p><ul><li>使用App提供的各项功能</li><li>管理个人健康数据</li><li>随时注销账户</li><li>获取技术支持和服务</li></ul><p><strong>用户义务：</strong></p><ul><li>提供真实准确的个人信息</li><li>遵守相关法律法规</li><li>不得从事违法或损害他人利益的行为</li><li>妥善保管账户信息</li></ul><h2>3. 服务限制</h2><p>我们保留以下权利：</p><ul><li>根据法律法规要求暂停或终止服务</li><li>对违反协议的用户采取相应措施</li><li>根据业务发展调整服务内容</li></ul><h2>4. 免责声明</h2><div class=\"highlight\"><p><strong>重要提示：</strong>本应用提供的健康数据仅供参考，不能替代专业医疗建议。如有健康问题，请及时咨询专业医生。</p></div><p>我们不对以下情况承担责任：</p><ul><li>因用户操作不当导致的损失</li><li>不可抗力因素导致的服务中断</li><li>第三方服务的问题</li></ul><h2>5. 知识产权</h2><p>示例App的所有内容，包括但不限于软件、界面设计、文字、图片等，均受知识产权法保护。</p><h2>6. 协议修改</h2><p>我们有权根据需要修改本协议，修改后的协议将在App内公布。继续使用服务即表示接受修改后的协议。</p><h2>7. 法律适用</h2><p>本协议的订立、执行和解释均适用中华人民共和国法律。</p><h2>8. 联系我们</h2><p>如果您对本协议有任何疑问，请联系我们：</p><p>邮箱：support@mail.example</p><p>电话：000-000-0000</p></body></html>";
    }
}
