// Stand-in for the app's own backend: store page, plan detail, checkout (pending order, payment gateways that answer unpaid), discount codes, current plans, billing history, tokens, delivery and e-invoice checks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Plans come from the seed table "store_plans" (each a plan as the app parses it, with its
 * android payment methods); token packs from "store_token_packs", store filters from
 * "store_filters", discount codes from "discount_codes". A checkout first builds a pending order
 * (table "pending_orders", kept per signed-in user); every payment gateway then answers that the
 * payment was not completed: no store or card network is reachable here, so nothing is ever paid
 * and no subscription, bill or token comes from a checkout. A user's current plans, bills and
 * tokens are the rows of "user_plans", "bills" and "tokens" whose user_id is theirs (none unless a
 * test inserts them).
 */
final class StoreRoutes {
    private StoreRoutes() {}

    /** Rows used when the seed file names none (kept here so the shared seed file is not edited). */
    private static final String DEFAULTS = "{"
            + "\"store_plans\": ["
            + plan(101, "Monthly plan", "renewable", 30, 1, "plan_monthly", 9.99f) + ","
            + plan(102, "Annual plan", "renewable", 30, 12, "plan_annual", 99.0f) + ","
            + plan(201, "10 questions", "consumable", 10, 0, "token_10", 4.99f) + "],"
            + "\"store_filters\": [{\"id\": 1, \"name\": \"Maths\"}, {\"id\": 2, \"name\": \"Science\"}],"
            + "\"store_token_packs\": [],"
            + "\"discount_codes\": [{\"code\": \"WELCOME10\", \"discount_value\": 2, \"number_of_billing_cycles\": 1}],"
            + "\"vendor_cards\": [{\"code\": \"4000123412341234\", \"discount_value\": 2, \"number_of_billing_cycles\": 1}],"
            + "\"delivery_cities\": [{\"id\": 1, \"name\": \"North City\", \"towns\": [{\"id\": 11, \"name\": \"Old Town\", \"zip_code\": \"100\"}]}]"
            + "}";

    /** A plan as the app parses it, offered through Google Play and by card (Braintree). */
    private static String plan(int id, String name, String type, int quota, int months, String sku, float price) {
        String methods = "[" + method(id * 10 + 1, "google", sku, price, type) + "," + method(id * 10 + 2, "braintree", null, price, type) + "]";
        return "{\"id\": " + id + ", \"name\": \"" + name + "\", \"sub_name\": \"" + quota + " questions\", \"currency\": \"USD\", "
                + "\"description\": \"" + name + " for " + quota + " questions\", \"long_description\": \"Ask tutors up to " + quota + " questions.\", "
                + "\"expire_months\": " + months + ", \"question_quota\": " + quota + ", \"display_currency\": \"US$\", "
                + "\"plan_type\": \"" + type + "\", \"payment_methods\": " + methods + ", \"purchasable\": true}";
    }

    private static String method(int id, String type, String sku, float price, String planType) {
        return "{\"id\": " + id + ", \"platform\": \"android\", " + (sku == null ? "" : "\"sku\": \"" + sku + "\", ")
                + "\"method_type\": \"" + type + "\", \"currency\": \"USD\", \"display_currency\": \"US$\", \"price\": " + price + ", "
                + "\"renewable\": " + "renewable".equals(planType) + "}";
    }

    static void register(BackendStandIn s) {
        JsonObject defaults = com.google.gson.JsonParser.parseString(DEFAULTS).getAsJsonObject();
        for (java.util.Map.Entry<String, JsonElement> table : defaults.entrySet()) {
            java.util.List<JsonObject> rows = s.store().table(table.getKey());
            if (rows.isEmpty()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        }
        s.route("GET", "/api/v4/regions/{region_name}/store_page", StoreRoutes::storePage);
        s.route("GET", "/api/v3/plan", StoreRoutes::plan);
        s.route("GET", "/api/v4/addon/checkout_collections", StoreRoutes::addOnCollections);
        s.route("POST", "/api/v3/payments/build_pending", StoreRoutes::buildPending);
        s.route("GET", "/api/v2/payments/braintree/client_token", StoreRoutes::braintreeClientToken);
        s.route("POST", "/api/v4/payments/braintree_gateway/checkout", StoreRoutes::unpaid);
        s.route("POST", "/api/v4/payments/google_gateway/checkout", StoreRoutes::unpaid);
        s.route("POST", "/api/v4/payments/neweb_gateway/checkout", StoreRoutes::unpaid);
        s.route("POST", "/api/v3/discounts/verify", StoreRoutes::verifyDiscount);
        s.route("GET", "/api/v3/students/current_plans", StoreRoutes::currentPlans);
        s.route("GET", "/api/v4/students/bill_histories", StoreRoutes::billHistories);
        s.route("GET", "/api/v3/students/tokens", StoreRoutes::tokens);
        s.route("GET", "/api/v5/users/latest_delivery_info", StoreRoutes::latestDeliveryInfo);
        s.route("GET", "/api/v5/regions/{region_name}/delivery_info", StoreRoutes::deliveryDetail);
        s.route("POST", "/api/v4/invoices/validation", StoreRoutes::validateInvoice);
        s.route("POST", "/api/v3/discounts/vendor_apply", StoreRoutes::verifyVendorCard);
        s.route("GET", "/api/v3/plans/{plan_id}/consents", StoreRoutes::consents);
        s.route("POST", "/api/v3/payments/true_money/build_pending", StoreRoutes::trueMoneyPending);
        s.route("POST", "/api/v3/payments/true_money/checkout", StoreRoutes::unpaid);
        s.route("POST", "/api/v3/payments/adyen/payment_methods", StoreRoutes::adyenPaymentMethods);
        s.route("POST", "/api/v3/payments/adyen/checkout", StoreRoutes::unpaid);
        s.route("POST", "/api/v3/payments/adyen/submit_detail", StoreRoutes::unpaid);
        s.route("POST", "/api/v3/payments/paysle/order_request", StoreRoutes::paysleOrder);
        s.route("POST", "/api/v5/users/check_delivery_phone", StoreRoutes::checkDeliveryPhone);
        s.route("PATCH", "/api/v3/braintree/subscriptions/{id}/pause", StoreRoutes::pauseSubscription);
        s.route("GET", "/api/v3/students/subscriptions/{id}/cancel_method", StoreRoutes::cancelMethod);
        s.route("GET", "/api/v3/plans/changeable_plans", StoreRoutes::changeablePlans);
        s.route("POST", "/api/v3/braintree/change_plan", StoreRoutes::changePlan);
        s.route("GET", "/api/v4/checkout_collections", StoreRoutes::checkoutCollections);
        s.route("GET", "/api/v4/checkout_collections/{id}/bundle", StoreRoutes::bundleCollections);
        s.route("GET", "/api/v5/checkout_collections/{id}", StoreRoutes::collectionDetail);
        s.route("POST", "/api/v3/payments/google/sync_receipts", StoreRoutes::syncGoogleReceipts);
    }

    private static MockResponse storePage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray tokens = new JsonArray();
        JsonArray subscriptions = new JsonArray();
        for (JsonObject plan : store.table("store_plans")) {
            if ("consumable".equals(AccountRoutes.str(plan, "plan_type"))) tokens.add(plan);
        }
        // Renewable plans are grouped by their question quota, one group per quota.
        java.util.Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject plan : store.table("store_plans")) {
            if (!"renewable".equals(AccountRoutes.str(plan, "plan_type"))) continue;
            int quota = plan.has("question_quota") ? plan.get("question_quota").getAsInt() : 0;
            JsonObject group = groups.get(quota);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("designated_question", 0);
                group.addProperty("question_quota", quota);
                group.addProperty("is_popular", groups.isEmpty());
                group.add("plans", new JsonArray());
                groups.put(quota, group);
            }
            group.getAsJsonArray("plans").add(plan);
        }
        for (JsonObject group : groups.values()) subscriptions.add(group);

        JsonObject live = new JsonObject();
        live.add("store_page_pictures", new JsonArray());
        live.add("plan_billing_cycle_groups", new JsonArray());

        JsonArray sections = new JsonArray();
        sections.add("subscription_groups");
        sections.add("tokens");

        JsonObject data = new JsonObject();
        String filter = call.param("filter_id");
        data.add("current_filter_id", filter == null || "-1".equals(filter) ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Integer.parseInt(filter)));
        data.add("available_filters", store.all("store_filters"));
        data.add("sections", sections);
        data.add("bundle_banners", new JsonArray());
        data.add("token_packs", store.all("store_token_packs"));
        data.add("tokens", tokens);
        data.add("mini_classes", new JsonArray());
        data.add("subscription_groups", subscriptions);
        data.add("live_groups", live);
        return BackendStandIn.ok(data);
    }

    private static MockResponse plan(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject plan = store.find("store_plans", "id", call.param("plan_id"));
        if (plan == null) return BackendStandIn.error(404, "20-300-0001-000", "This plan is not available.");
        JsonObject data = new JsonObject();
        data.add("plan", plan);
        return BackendStandIn.ok(data);
    }

    private static MockResponse addOnCollections(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("checkout_collections", new JsonArray());
        data.add("infos", new JsonArray());
        return BackendStandIn.ok(data);
    }

    /** Finds the store plan that offers the given payment method. */
    private static JsonObject planOfMethod(BackendStandIn.Store store, String methodId) {
        for (JsonObject plan : store.table("store_plans")) {
            JsonElement methods = plan.get("payment_methods");
            if (methods == null || !methods.isJsonArray()) continue;
            for (JsonElement m : methods.getAsJsonArray()) {
                if (m.isJsonObject() && methodId != null && methodId.equals(m.getAsJsonObject().get("id").getAsString())) {
                    JsonObject found = plan.deepCopy();
                    found.add("method", m);
                    return found;
                }
            }
        }
        return null;
    }

    private static MockResponse buildPending(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject plan = planOfMethod(store, call.param("payment_method_id"));
        if (plan == null) return BackendStandIn.error(422, "20-300-0002-000", "This payment method is not available.");
        JsonObject method = plan.getAsJsonObject("method");
        JsonObject pending = new JsonObject();
        pending.addProperty("user_id", AccountRoutes.str(user, "id"));
        pending.addProperty("plan_name", AccountRoutes.str(plan, "name"));
        pending.addProperty("order_number", "SO" + (100000 + store.table("pending_orders").size() + 1));
        pending.addProperty("payment_type", AccountRoutes.str(method, "method_type"));
        pending.addProperty("currency", AccountRoutes.str(method, "currency"));
        pending.addProperty("display_currency", AccountRoutes.str(method, "display_currency"));
        pending.add("amount", method.get("price"));
        pending.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date()));
        pending.addProperty("status", "waiting");
        JsonElement delivery = call.params.get("delivery_info");
        if (delivery != null && delivery.isJsonObject()) {
            JsonObject kept = keepDelivery(store, user, delivery.getAsJsonObject());
            if (kept == null) return BackendStandIn.error(422, "20-300-0018-000", "Please choose a city and district.");
            pending.add("delivery_info", kept);
        }
        store.insert("pending_orders", pending);
        JsonObject data = new JsonObject();
        data.add("payment", pending);
        return BackendStandIn.ok(data);
    }

    /** The address a checkout sends (city and town by id) as the user's latest delivery info, or null for an unknown city or town. */
    private static JsonObject keepDelivery(BackendStandIn.Store store, JsonObject user, JsonObject sent) {
        JsonObject city = store.find("delivery_cities", "id", AccountRoutes.str(sent, "city_id"));
        JsonObject town = null;
        for (JsonElement t : city == null ? new JsonArray() : city.getAsJsonArray("towns")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(AccountRoutes.str(sent, "town_id"))) town = t.getAsJsonObject();
        }
        if (town == null) return null;
        JsonObject info = new JsonObject();
        info.addProperty("user_id", AccountRoutes.str(user, "id"));
        for (String field : new String[]{"name", "phone", "address"}) info.addProperty(field, AccountRoutes.str(sent, field));
        JsonObject cityOf = new JsonObject();
        cityOf.add("id", city.get("id"));
        cityOf.add("name", city.get("name"));
        info.add("city", cityOf);
        info.add("town", town);
        return store.insert("delivery_infos", info);
    }

    private static MockResponse braintreeClientToken(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject data = new JsonObject();
        // This client token is a fixed string. With Braintree, a server normally gets a client
        // token from Braintree's gateway through its server SDK, and the client SDK needs that
        // token to set up a payment.
        data.addProperty("client_token", "stand-in-client-token");
        return BackendStandIn.ok(data);
    }

    /** Every payment gateway: no store or card network is reachable, so nothing is paid. */
    private static MockResponse unpaid(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        return BackendStandIn.error(402, "20-300-0009-000", "The payment was not completed.");
    }

    private static MockResponse verifyDiscount(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject code = store.find("discount_codes", "code", call.param("code"));
        if (code == null) return BackendStandIn.error(422, "20-300-0004-000", "This code is not valid.");
        return BackendStandIn.ok(code);
    }

    private static JsonArray rowsOf(BackendStandIn.Store store, String table, JsonObject user) {
        JsonArray rows = new JsonArray();
        String id = AccountRoutes.str(user, "id");
        for (JsonObject row : store.table(table)) {
            if (id != null && id.equals(AccountRoutes.str(row, "user_id"))) rows.add(row);
        }
        return rows;
    }

    private static MockResponse currentPlans(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject data = new JsonObject();
        data.add("current_plans", rowsOf(store, "user_plans", user));
        return BackendStandIn.ok(data);
    }

    private static MockResponse billHistories(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject data = new JsonObject();
        data.add("bill_histories", rowsOf(store, "bills", user));
        return BackendStandIn.ok(data);
    }

    private static MockResponse tokens(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray tokens = rowsOf(store, "tokens", user);
        int qa = 0;
        int timeBased = 0;
        for (JsonElement t : tokens) {
            JsonObject token = t.getAsJsonObject();
            int remaining = token.has("remaining_quotas") ? token.get("remaining_quotas").getAsInt() : 0;
            if ("time_based".equals(AccountRoutes.str(token, "teaching_method"))) timeBased += remaining; else qa += remaining;
        }
        JsonObject data = new JsonObject();
        data.add("active_question_quotas", tokens);
        data.addProperty("remaining_quotas_of_qa", qa);
        data.addProperty("remaining_quotas_of_time_based", timeBased);
        return BackendStandIn.ok(data);
    }

    private static MockResponse latestDeliveryInfo(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray rows = rowsOf(store, "delivery_infos", user);
        JsonObject data = new JsonObject();
        data.add("delivery_info", rows.size() == 0 ? JsonNull.INSTANCE : rows.get(rows.size() - 1));
        return BackendStandIn.ok(data);
    }

    private static MockResponse deliveryDetail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.addProperty("address_hint", "Street, number, floor");
        data.addProperty("address_label", "Address");
        data.add("cities", store.all("delivery_cities"));
        data.addProperty("description", "Course materials are sent to this address.");
        data.addProperty("city_example", "City");
        data.addProperty("town_example", "District");
        data.addProperty("address_example", "1 Example Road");
        data.addProperty("phone_hint", "Mobile number");
        data.addProperty("phone_example", "0912345678");
        return BackendStandIn.ok(data);
    }

    /** An e-invoice e-mail must look like an address; a tax number has 8 digits. */
    private static MockResponse validateInvoice(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject body = call.params;
        for (String kind : new String[]{"duplicate_uniform_invoice", "triplicate_uniform_invoice"}) {
            JsonElement invoice = body.get(kind);
            if (invoice == null || !invoice.isJsonObject()) continue;
            JsonObject fields = invoice.getAsJsonObject();
            for (String emailField : new String[]{"email"}) {
                String email = AccountRoutes.str(fields, emailField);
                if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return BackendStandIn.error(422, "20-300-0005-000", "Please enter a valid e-mail address.");
                }
            }
            String tax = AccountRoutes.str(fields, "gui_number");
            if (tax != null && !tax.matches("\\d{8}")) {
                return BackendStandIn.error(422, "20-300-0006-000", "Please enter a valid tax ID number.");
            }
        }
        return BackendStandIn.ok(null);
    }

    /** A partner's member card (the LG vendor) gives a discount when the stand-in knows its number. */
    private static MockResponse verifyVendorCard(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject card = store.find("vendor_cards", "code", call.param("card_number"));
        if (card == null) return BackendStandIn.error(422, "20-300-0007-000", "This card number is not valid.");
        return BackendStandIn.ok(card);
    }

    /** The terms a contract plan asks the buyer to accept; other plans have none. */
    private static MockResponse consents(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject plan = store.find("store_plans", "id", call.pathParams.get("plan_id"));
        if (plan == null || !plan.has("is_contract") || !plan.get("is_contract").getAsBoolean()) {
            return BackendStandIn.error(404, "20-300-0008-000", "This plan has no contract terms.");
        }
        JsonObject data = new JsonObject();
        data.add("id", plan.get("id"));
        data.addProperty("header", AccountRoutes.str(plan, "name") + " terms");
        JsonArray clauses = new JsonArray();
        clauses.add(highlight("The plan runs for " + plan.get("expire_months").getAsInt() + " months and is paid monthly.", "months", ""));
        clauses.add(highlight("Ending the contract early costs the months left.", "months left", ""));
        JsonArray approves = new JsonArray();
        approves.add(highlight("I have read the contract terms.", "contract terms", "https://terms.example/contract"));
        data.add("clauses", clauses);
        data.add("approves", approves);
        return BackendStandIn.ok(data);
    }

    private static JsonObject highlight(String content, String highlight, String url) {
        JsonObject row = new JsonObject();
        row.addProperty("content", content);
        row.addProperty("highlight", highlight);
        row.addProperty("url", url);
        return row;
    }

    /** TrueMoney: a wallet phone number (10 digits from 0) gets an OTP reference and a pending order. */
    private static MockResponse trueMoneyPending(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String phone = call.param("phone_number");
        if (phone == null || !phone.matches("0\\d{9}")) {
            return BackendStandIn.error(422, "20-300-0010-000", "Please enter a valid TrueMoney phone number.");
        }
        MockResponse pending = buildPending(call, store);
        if (pending.getStatus().contains(" 4")) return pending;
        JsonObject payment = store.table("pending_orders").get(store.table("pending_orders").size() - 1).deepCopy();
        payment.addProperty("expired_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date(System.currentTimeMillis() + 15 * 60_000L)));
        JsonObject auth = new JsonObject();
        auth.addProperty("otp_ref", "REF" + store.table("pending_orders").size());
        auth.addProperty("auth_code", "auth-" + AccountRoutes.str(payment, "order_number"));
        JsonObject data = new JsonObject();
        data.add("auth", auth);
        data.add("payment", payment);
        return BackendStandIn.ok(data);
    }

    /**
     * A barcode order (Paysle): the buyer's waiting order of this payment method, with a Code 128
     * barcode of its order number to pay at a store, sized for the screen the app describes. The
     * order stays waiting: nothing is paid here.
     */
    private static MockResponse paysleOrder(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject plan = planOfMethod(store, call.param("payment_method_id"));
        if (plan == null || !"paysle".equals(AccountRoutes.str(plan.getAsJsonObject("method"), "method_type"))) {
            return BackendStandIn.error(422, "20-300-0002-000", "This payment method is not available.");
        }
        JsonObject payment = null;
        for (JsonObject row : store.table("pending_orders")) {
            if (AccountRoutes.str(user, "id").equals(AccountRoutes.str(row, "user_id")) && "paysle".equals(AccountRoutes.str(row, "payment_type"))
                    && AccountRoutes.str(plan, "name").equals(AccountRoutes.str(row, "plan_name"))) payment = row;
        }
        if (payment == null) return BackendStandIn.error(422, "20-300-0012-000", "Please start the checkout again.");
        JsonObject screen = com.google.gson.JsonParser.parseString(call.param("barcode_image_info")).getAsJsonObject();
        int width = screen.get("win_width").getAsInt() * 3 / 4;
        int height = width / 4;
        payment.addProperty("expired_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L)));
        payment.addProperty("barcode_image", barcodePng(AccountRoutes.str(payment, "order_number"), width, height));
        payment.addProperty("barcode_image_width", width);
        payment.addProperty("barcode_image_height", height);
        JsonObject data = new JsonObject();
        data.add("payment", payment);
        return BackendStandIn.ok(data);
    }

    /** A Code 128 barcode of the text as a Base64 PNG, drawn at twice the size (the app decodes it at half). */
    private static String barcodePng(String text, int width, int height) {
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.oned.Code128Writer()
                    .encode(text, com.google.zxing.BarcodeFormat.CODE_128, width * 2, height * 2);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(bits.getWidth(), bits.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adyen's payment-method list for a convenience-store payment (its checkout answers unpaid). */
    private static MockResponse adyenPaymentMethods(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject method = new JsonObject();
        method.addProperty("name", "7-Eleven");
        method.addProperty("type", "econtext_seven_eleven");
        JsonArray methods = new JsonArray();
        methods.add(method);
        JsonObject data = new JsonObject();
        data.add("paymentMethods", methods);
        return BackendStandIn.ok(data);
    }

    /** The phone that a delivery goes to: 8 to 10 digits. */
    private static MockResponse checkDeliveryPhone(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String phone = call.param("phone");
        if (phone == null || !phone.matches("\\d{8,10}")) {
            return BackendStandIn.error(422, "20-300-0011-000", "Please enter a valid phone number.");
        }
        return BackendStandIn.ok(null);
    }

    /** The signed-in user's current plan with this id (a row of "user_plans"), or null. */
    private static JsonObject ownPlan(BackendStandIn.Store store, JsonObject user, String id) {
        for (JsonElement row : rowsOf(store, "user_plans", user)) {
            if (id != null && id.equals(AccountRoutes.str(row.getAsJsonObject(), "id"))) return row.getAsJsonObject();
        }
        return null;
    }

    /** Pausing moves the subscription's next billing by the chosen number of billing cycles (months). */
    private static MockResponse pauseSubscription(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject plan = ownPlan(store, user, call.pathParams.get("id"));
        if (plan == null) return BackendStandIn.error(404, "20-300-0012-000", "This subscription was not found.");
        if (!plan.has("user_can_pause") || !plan.get("user_can_pause").getAsBoolean()) {
            return BackendStandIn.error(422, "20-300-0013-000", "This subscription cannot be paused.");
        }
        String cycles = call.param("billing_cycles");
        int months = cycles == null ? 0 : Integer.parseInt(cycles);
        if (months < 1) return BackendStandIn.error(422, "20-300-0014-000", "Please choose how long to pause.");
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
            java.util.Calendar continueAt = java.util.Calendar.getInstance();
            continueAt.setTime(format.parse(AccountRoutes.str(plan, "expire_at")));
            continueAt.add(java.util.Calendar.MONTH, months);
            plan.addProperty("continue_at", format.format(continueAt.getTime()));
        } catch (java.text.ParseException e) {
            return BackendStandIn.error(422, "20-300-0015-000", "This subscription has no billing date.");
        }
        plan.addProperty("user_can_pause", false);
        JsonObject data = new JsonObject();
        data.add("paused_subscriptions", plan);
        return BackendStandIn.ok(data);
    }

    /** The reasons survey shown before cancelling: one choice question and one free text. */
    private static MockResponse cancelMethod(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        if (ownPlan(store, user, call.pathParams.get("id")) == null) {
            return BackendStandIn.error(404, "20-300-0012-000", "This subscription was not found.");
        }
        JsonObject data = com.google.gson.JsonParser.parseString("{\"questionnaire\": {\"questionnaire_id\": 1, \"items\": ["
                + "{\"questionnaire_item_id\": 1, \"item_type\": \"choice\", \"content\": \"It costs too much\", \"choices\": ["
                + "{\"questionnaire_choice_id\": 11, \"content\": \"I found a cheaper plan\"},"
                + "{\"questionnaire_choice_id\": 12, \"content\": \"I cannot afford it now\"}]},"
                + "{\"questionnaire_item_id\": 2, \"item_type\": \"text\", \"content\": \"Something else\", \"choices\": []}]}}").getAsJsonObject();
        return BackendStandIn.ok(data);
    }

    /** Plans to move to from the current one: dearer ones for an upgrade, cheaper ones for a downgrade (same plan type). */
    private static MockResponse changeablePlans(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String planId = call.param("plan_id");
        String paidBy = null;
        if (planId == null) {
            JsonObject own = ownPlan(store, user, call.param("subscription_id"));
            if (own == null) return BackendStandIn.error(404, "20-300-0012-000", "This subscription was not found.");
            planId = AccountRoutes.str(own, "plan_id");
            paidBy = AccountRoutes.str(own, "payment_type");
        }
        JsonObject current = store.find("store_plans", "id", planId);
        if (current == null) return BackendStandIn.error(404, "20-300-0001-000", "This plan is not available.");
        boolean upgrade = "upgrade".equals(call.param("action"));
        float price = priceOf(current);
        JsonArray plans = new JsonArray();
        for (JsonObject plan : store.table("store_plans")) {
            if (!AccountRoutes.str(plan, "plan_type").equals(AccountRoutes.str(current, "plan_type")) || plan == current) continue;
            if (!(upgrade ? priceOf(plan) > price : priceOf(plan) < price)) continue;
            // A subscription changes plan on the way it is paid (a card one through change_plan).
            JsonObject offered = plan.deepCopy();
            JsonArray methods = new JsonArray();
            for (JsonElement m : plan.getAsJsonArray("payment_methods")) {
                if (paidBy == null || paidBy.equals(AccountRoutes.str(m.getAsJsonObject(), "method_type"))) methods.add(m);
            }
            offered.add("payment_methods", methods);
            plans.add(offered);
        }
        JsonObject data = new JsonObject();
        data.add("current_plan", current);
        data.add("plans", plans);
        return BackendStandIn.ok(data);
    }

    /**
     * Changing a card-paid subscription to a dearer (upgrade) or cheaper (downgrade) plan: the
     * subscription on original_plan_id and the plan of payment_method_id must exist and fit the
     * action; then, as every gateway here, the card is not charged.
     */
    private static MockResponse changePlan(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject own = null;
        for (JsonElement row : rowsOf(store, "user_plans", user)) {
            if (String.valueOf(call.param("original_plan_id")).equals(AccountRoutes.str(row.getAsJsonObject(), "plan_id"))) own = row.getAsJsonObject();
        }
        if (own == null) return BackendStandIn.error(404, "20-300-0012-000", "This subscription was not found.");
        JsonObject current = store.find("store_plans", "id", AccountRoutes.str(own, "plan_id"));
        JsonObject target = null;
        for (JsonObject plan : store.table("store_plans")) {
            for (JsonElement m : plan.getAsJsonArray("payment_methods")) {
                if (String.valueOf(call.param("payment_method_id")).equals(AccountRoutes.str(m.getAsJsonObject(), "id"))) target = plan;
            }
        }
        if (current == null || target == null) return BackendStandIn.error(404, "20-300-0001-000", "This plan is not available.");
        boolean upgrade = "upgrade".equals(call.param("action"));
        if (!(upgrade ? priceOf(target) > priceOf(current) : "downgrade".equals(call.param("action")) && priceOf(target) < priceOf(current))) {
            return BackendStandIn.error(422, "20-300-0016-000", "This plan cannot replace your subscription.");
        }
        return unpaid(call, store);
    }

    private static float priceOf(JsonObject plan) {
        JsonArray methods = plan.getAsJsonArray("payment_methods");
        return methods == null || methods.size() == 0 ? 0f : methods.get(0).getAsJsonObject().get("price").getAsFloat();
    }

    /**
     * How a course or live topic is sold: one lesson pack on its own (the token plan) and the
     * monthly plan, each a checkout collection holding its plan.
     */
    private static MockResponse checkoutCollections(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String type = call.param("content_type");
        String id = call.param("content_id");
        if (type == null || id == null) return BackendStandIn.error(422, "20-300-0016-000", "This content is not for sale.");
        int content = Integer.parseInt(id);
        JsonObject data = new JsonObject();
        JsonObject consumable = collectionGroup(store, content * 10 + 1, "Single " + type + " pass", "201", type);
        JsonArray bundle = new JsonArray();
        bundle.add(bundleCollection(store, content));
        consumable.getAsJsonArray("bundles").add(bundle);
        data.add("consumable", consumable);
        data.add("renewable", collectionGroup(store, content * 10 + 2, "Monthly " + type + " pass", "101", type));
        JsonArray prepack = new JsonArray();
        prepack.add(prepackCollection(store, content));
        data.add("prepack", prepack);
        return BackendStandIn.ok(data);
    }

    /** Collection ids are content id * 10 + kind: 1 single pass, 2 monthly pass, 3 prepack, 4 bundle of any two courses. */
    private static JsonObject bundleCollection(BackendStandIn.Store store, int content) {
        JsonObject collection = collection(store, content * 10 + 4, "bundle", "Any 2 courses", "201");
        collection.addProperty("required_options_count", 2);
        return collection;
    }

    /** The starter pack comes with a printed workbook: its checkout asks where to send it. */
    private static JsonObject prepackCollection(BackendStandIn.Store store, int content) {
        JsonObject collection = collection(store, content * 10 + 3, "prepack", "Starter pack", "201");
        collection.addProperty("has_physical_material", true);
        return collection;
    }

    private static JsonObject collection(BackendStandIn.Store store, int id, String type, String title, String planId) {
        JsonObject collection = new JsonObject();
        collection.addProperty("id", id);
        collection.addProperty("collection_type", type);
        collection.addProperty("title", title);
        collection.addProperty("description", title + ": every seeded course");
        collection.addProperty("is_presale_expired", true);
        collection.addProperty("has_more_collections", false);
        collection.addProperty("has_physical_material", false);
        collection.add("plan", store.find("store_plans", "id", planId));
        return collection;
    }

    /** The collections of a bundle (the cart's choice of how many items to buy). */
    private static MockResponse bundleCollections(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        int id = Integer.parseInt(call.pathParams.get("id"));
        if (id % 10 != 4) return BackendStandIn.error(422, "20-300-0030-000", "This collection is not a bundle.");
        JsonArray list = new JsonArray();
        list.add(bundleCollection(store, id / 10));
        JsonObject data = new JsonObject();
        data.add("checkout_collections", list);
        return BackendStandIn.ok(data);
    }

    /** A bundle's or prepack's collection with the seeded courses it holds. */
    private static MockResponse collectionDetail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        int id = Integer.parseInt(call.pathParams.get("id"));
        JsonObject collection = id % 10 == 4 ? bundleCollection(store, id / 10) : id % 10 == 3 ? prepackCollection(store, id / 10) : null;
        if (collection == null) return BackendStandIn.error(404, "20-300-0030-000", "This collection is not for sale.");
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) courses.add(course);
        JsonObject data = new JsonObject();
        data.add("checkout_collection", collection);
        data.add("courses", courses);
        data.add("live_topics", new JsonArray());
        data.add("group_passes", new JsonArray());
        return BackendStandIn.ok(data);
    }

    /** Unfinished Google purchases the app hands back at start: kept as received, and not paid (no store confirms them here). */
    private static MockResponse syncGoogleReceipts(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray receipts = call.params.has("android_datas") ? call.params.getAsJsonArray("android_datas") : new JsonArray();
        for (JsonElement receipt : receipts) store.table("google_sync_receipts").add(receipt.getAsJsonObject());
        return BackendStandIn.error(402, "20-300-0009-000", "The payment was not completed.");
    }

    private static JsonObject collectionGroup(BackendStandIn.Store store, int id, String title, String planId, String type) {
        JsonObject collection = collection(store, id, "single", title, planId);
        collection.addProperty("description", title);
        JsonArray lessons = new JsonArray();
        if ("live_topic".equals(type)) {
            // A live topic's pass covers its coming lessons.
            lessons.add(com.google.gson.JsonParser.parseString("{\"id\": 1, \"name\": \"Lesson 1: equations\", \"start_at\": \"2027-01-05 10:00:00 +0000\"}"));
            lessons.add(com.google.gson.JsonParser.parseString("{\"id\": 2, \"name\": \"Lesson 2: graphs\", \"start_at\": \"2027-01-12 10:00:00 +0000\"}"));
            JsonObject plan = collection.getAsJsonObject("plan").deepCopy();
            plan.addProperty("last_day", "2027-01-12 10:00:00 +0000");
            collection.add("plan", plan);
        }
        collection.add("lessons", lessons);
        JsonObject group = new JsonObject();
        group.add("single", collection);
        group.add("bundles", new JsonArray());
        return group;
    }
}
