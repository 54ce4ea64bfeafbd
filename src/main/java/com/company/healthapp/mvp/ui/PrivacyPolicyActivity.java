/*
 * Supplies a privacy policy page to BaseWebContentActivity by overriding its hooks for the layout,
 * the page title and the HTML to display. The HTML is a fixed inline document with its styles
 * embedded in the head, and the up arrow is mapped to back navigation.
 */
package com.company.healthapp.mvp.ui;

import com.company.healthapp.R;

/**
 * 隐私政策界面
 * 用于显示隐私政策内容
 */
public class PrivacyPolicyActivity extends BaseWebContentActivity {

    @Override
    protected int getLayoutResourceId() {
        // Returns the layout resource that the base class requests through this hook.
        return R.layout.activity_privacy_policy;
    }
    
    /**
     * 获取隐私政策的HTML内容
     * @return 隐私政策HTML内容
     */
    private String getPrivacyPolicyHtml() {
        // 隐私政策内容
        return "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<title>隐私政策</title>" +
                "<style>" +
                "body { font-family: 'Microsoft YaHei', sans-serif; line-height: 1.6; margin: 20px; color: #333; }" +
                "h1 { color: #2196F3; border-bottom: 2px solid #2196F3; padding-bottom: 10px; }" +
                "h2 { color: #2196F3; margin-top: 20px; }" +
                "p { margin-bottom: 15px; }" +
                "ul { margin-left: 20px; }" +
                "li { margin-bottom: 8px; }" +
                "</style>" +
                "</head>" +
                "<body>" +
                "<h1>示例App隐私政策</h1>" +
                "<p><strong>生效日期：2024年1月1日</strong></p>" +
                "<p>欢迎使用示例App！我们非常重视您的隐私保护，本隐私政策说明了我们如何收集、使用、存储和保护您的个人信息。</p>" +
                "<h2>1. 信息收集</h2>" +
                "<p>我们收集的信息包括：</p>" +
                "<ul>" +
                "<li><strong>账户信息：</strong>用户名、密码（加密存储）</li>" +
                "<li><strong>健康数据：</strong>心率、血压、步数等健康监测数据</li>" +
                "<li><strong>设备信息：</strong>连接的蓝牙设备信息</li>" +
                "<li><strong>位置信息：</strong>用于蓝牙设备连接和健康数据分析</li>" +
                "<li><strong>使用数据：</strong>App使用频率、功能偏好等</li>" +
                "</ul>" +
                "<h2>2. 信息使用</h2>" +
                "<p>我们使用您的信息用于：</p>" +
                "<ul>" +
                "<li>提供健康监测和设备管理服务</li>" +
                "<li>个性化健康建议和数据分析</li>" +
                "<li>改进产品功能和用户体验</li>" +
                "<li>确保服务的安全性和稳定性</li>" +
                "</ul>" +
                "<h2>3. 信息共享</h2>" +
                "<p>我们承诺不会将您的个人信息出售给第三方。仅在以下情况下共享信息：</p>" +
                "<ul>" +
                "<li>获得您的明确同意</li>" +
                "<li>法律要求或政府机构要求</li>" +
                "<li>保护我们的合法权益</li>" +
                "</ul>" +
                "<h2>4. 数据安全</h2>" +
                "<p>我们采用行业标准的安全措施保护您的数据，包括：</p>" +
                "<ul>" +
                "<li>数据传输加密（SSL/TLS）</li>" +
                "<li>数据存储加密</li>" +
                "<li>访问控制和权限管理</li>" +
                "</ul>" +
                "<h2>5. 您的权利</h2>" +
                "<p>您有权：</p>" +
                "<ul>" +
                "<li>访问、更正或删除您的个人信息</li>" +
                "<li>撤回同意或注销账户</li>" +
                "<li>获取数据副本或限制数据处理</li>" +
                "</ul>" +
                "<h2>6. 联系我们</h2>" +
                "<p>如果您对隐私政策有任何疑问，请联系我们：</p>" +
                "<p>邮箱：privacy@company.example</p>" +
                "<p>电话：400-000-0000</p>" +
                "</body>" +
                "</html>";
    }
    
    @Override
    protected String getPageTitle() {
        // The title is a literal rather than a string resource, so it stays Chinese under every
        // locale.
        return "隐私政策";
    }
    
    @Override
    protected String getHtmlContent() {
        // Delegates to getPrivacyPolicyHtml, which builds the same static document on every call.
        return getPrivacyPolicyHtml();
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like back and returns true to report that the event was
        // handled.
        onBackPressed();
        return true;
    }
}
